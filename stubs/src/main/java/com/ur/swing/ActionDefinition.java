// Stand-in for PolyScope's ActionDefinition (the host, not part of this project): an action that names its role.
package com.ur.swing;

import javax.swing.Action;

public interface ActionDefinition extends Action {
  enum Function {
    PRIMARY, SECONDARY, INLINE_ACTION, PRIMARY_INLINE_ACTION, POPUP_MENU_ITEM
  }
}
