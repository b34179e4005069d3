// Stand-in for PolyScope's PostTreeCellRenderer (the host, not part of this project): adjusts a tree row after the tree's renderer has drawn it.
package com.ur.swing.extensible;

import java.awt.Component;

import javax.swing.JTree;

public interface PostTreeCellRenderer {
  Component getTreeCellRendererComponent(Component renderedValue, JTree tree, Object value, boolean selected, boolean expanded,
      boolean leaf, int row, boolean hasFocus);
}
