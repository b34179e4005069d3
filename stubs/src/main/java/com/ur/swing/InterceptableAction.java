// Stand-in for PolyScope's InterceptableAction (the host, not part of this project): an action whose work is in doActionPerformed, so a wrapper can run in front of it.
package com.ur.swing;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public interface InterceptableAction extends Action {
  void doActionPerformed(ActionEvent e);

  abstract class Default extends AbstractAction implements InterceptableAction {
    @Override
    public void actionPerformed(ActionEvent e) {
      doActionPerformed(e);
    }
  }
}
