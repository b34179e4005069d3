// Stand-in for PolyScope's AutoMoveTab (the host, not part of this project): the Automove screen; entered with a target joint position, "Move" moves the robot there when the AutoMoveHelper says it may.
package com.ur.move.automove;

import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.move.AutoMoveCallback;
import com.ur.polyscope.move.MoveRequestFactory;
import com.ur.polyscope.move.RobotMovement;
import com.ur.polyscope.valueobjects.value.JointConfiguration;
import com.ur.swing.CardPanel;

import javax.inject.Inject;
import javax.swing.JButton;

public class AutoMoveTab extends CardPanel {
  private final AutoMoveHelper autoMoveHelper;
  private final MoveRequestFactory moveRequestFactory;
  private final RobotMovement robotMovement;

  @Inject
  public AutoMoveTab(AutoMoveHelper autoMoveHelper, MoveRequestFactory moveRequestFactory, RobotMovement robotMovement) {
    this.autoMoveHelper = autoMoveHelper;
    this.moveRequestFactory = moveRequestFactory;
    this.robotMovement = robotMovement;
    JButton moveButton = new JButton("Move");
    moveButton.addActionListener(e -> move());
    add(moveButton);
  }

  public boolean move() {
    JointPositionVector target = (JointPositionVector) getNode();
    if (!autoMoveHelper.isReadyToTransitionToAutoMove(target)) {
      return false;
    }
    robotMovement.moveTo(moveRequestFactory.createMoveRequest(new JointConfiguration(target.getJoints()), new AutoMoveCallback.Template()));
    return true;
  }
}
