// Stand-in for PolyScope's ToggleDelegate (the host, not part of this project): swaps a toggleable's panel and its replacement in the parent, then has the parent refreshed.
package com.ur.swing;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;

public class ToggleDelegate {
  private final Toggleable toggleable;
  private final String constraint;
  private boolean shown;

  public ToggleDelegate(Toggleable toggleable, String constraint) {
    this.toggleable = toggleable;
    this.constraint = constraint;
  }

  public boolean isShown() {
    return shown;
  }

  public void toggle() {
    JComponent parent = toggleable.getParentPanel();
    JComponent leaving = shown ? toggleable.getPanel() : toggleable.getReplacement();
    JComponent coming = shown ? toggleable.getReplacement() : toggleable.getPanel();
    shown = !shown;
    if (parent != null) {
      parent.remove(leaving);
      parent.add(coming, constraint);
      parent.revalidate();
    }
    if (toggleable.getRefreshCallback() != null) {
      toggleable.getRefreshCallback().refresh();
    }
  }

  // A double click anywhere on the folded or unfolded side toggles it.
  public void mouseClicked(MouseEvent e) {
    if (e.getClickCount() == 2) {
      toggle();
      e.consume();
    }
  }
}
