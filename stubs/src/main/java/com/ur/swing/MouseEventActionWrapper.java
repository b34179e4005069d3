// Stand-in for PolyScope's MouseEventActionWrapper (the host, not part of this project): runs an action when the mouse is clicked.
package com.ur.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;

public class MouseEventActionWrapper extends MouseAdapter implements ActionListener {
  private final Action action;

  public MouseEventActionWrapper(Action action) {
    this.action = action;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    if (action.isEnabled()) {
      actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, ""));
    }
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    action.actionPerformed(e);
  }
}
