// Stand-in for PolyScope's MoveTabPanel (the host, not part of this project): the move tab's panel; shows OK/Cancel when a position is being taught.
package com.ur.move;

import javax.swing.JButton;
import javax.swing.JPanel;

public class MoveTabPanel extends JPanel {
  private final MoveTabRobotModel robotModel = new MoveTabRobotModel();
  private final JPanel okCancelPanel = new JPanel();

  public MoveTabPanel(final Runnable ok, final Runnable cancel) {
    JButton okButton = new JButton("OK");
    okButton.addActionListener(e -> ok.run());
    JButton cancelButton = new JButton("Cancel");
    cancelButton.addActionListener(e -> cancel.run());
    okCancelPanel.add(okButton);
    okCancelPanel.add(cancelButton);
    okCancelPanel.setVisible(false);
    add(okCancelPanel);
  }

  public void showOkCancelPanel() {
    okCancelPanel.setVisible(true);
  }

  public void hideOkCancelPanel() {
    okCancelPanel.setVisible(false);
  }

  public MoveTabRobotModel getRobotModel() {
    return robotModel;
  }
}
