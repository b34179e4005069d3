// Stand-in for PolyScope's ToggleDelegate (the host, not part of this project): swaps a toggleable's panel and its replacement in the parent, then has the parent refreshed; the parent keeps the toggleable to paint its fold icon.
package com.ur.swing;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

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
      registerOn(parent);
      parent.remove(leaving);
      parent.add(coming, constraint);
      parent.revalidate();
    }
    if (toggleable.getRefreshCallback() != null) {
      toggleable.getRefreshCallback().refresh();
    }
  }

  // The parent keeps its toggleables (client property Toggleable.class) to paint their fold icons.
  @SuppressWarnings("unchecked")
  private void registerOn(JComponent parent) {
    List<Toggleable> toggles = (List<Toggleable>) parent.getClientProperty(Toggleable.class);
    if (toggles == null) {
      toggles = new ArrayList<Toggleable>();
      parent.putClientProperty(Toggleable.class, toggles);
    }
    if (!toggles.contains(toggleable)) {
      toggles.add(toggleable);
    }
  }

  // Clicks off the fold icon: no gestures in the stand-in, they do nothing.
  public void mouseClicked(MouseEvent e) {
  }
}
