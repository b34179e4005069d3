// Stand-in for PolyScope's Toggleable (the host, not part of this project): a side panel that folds to a replacement in its parent and back.
package com.ur.swing;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JComponent;

public interface Toggleable {
  interface RefreshCallback {
    void refresh();
  }

  JComponent getParentPanel();

  JComponent getPanel();

  JComponent getReplacement();

  RefreshCallback getRefreshCallback();

  // Paints the fold icon on the parent, over its children.
  void paintToggleIcon(Component parent, Graphics g);
}
