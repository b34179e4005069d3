// Stand-in for PolyScope's ActionDefinition (the host, not part of this project): an action that names its role and can bind itself to the widget made for it.
package com.ur.swing;

import javax.swing.Action;
import javax.swing.JComponent;

public interface ActionDefinition extends Action {
  enum Function {
    PRIMARY, SECONDARY, INLINE_ACTION, PRIMARY_INLINE_ACTION, POPUP_MENU_ITEM
  }

  void bind(JComponent component);
}
