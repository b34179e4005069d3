// Stand-in for PolyScope's RobotMovement (the host, not part of this project): moves the robot: records the move (ControllerSocketSender's command list), puts the robot's joints at the target and tells the request's callback.
package com.ur.polyscope.move;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.view.hmc.ControllerSocketSender;

import java.util.List;

import javax.inject.Singleton;

@Singleton
public class RobotMovement {
  public void moveTo(MoveRequest moveRequest) {
    ControllerSocketSender.record("moveTo " + moveRequest);
    RobotState moved = new RobotState(RobotState.getLatestRobotState());
    // Joints reach the target instantly here, unlike real motion.
    moved.jointPosition = new JointPositionVector(moveRequest.getTarget().getJoints());
    RobotState.setLatestRobotState(moved);
    moveRequest.getCallback().moveDone();
  }

  public List<String> getSentCommands() {
    return ControllerSocketSender.getSentCommands();
  }
}
