// Stand-in for PolyScope's RenderingStrategy (the host, not part of this project): the text, icon and error state a combo box shows for an item.
package com.ur.swing;

import javax.swing.Icon;

public interface RenderingStrategy {
  String getText(Object item);

  Icon getIcon(Object item);

  boolean hasError(Object item);
}
