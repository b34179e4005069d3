// Stand-in for PolyScope's EditRobotState (the host, not part of this project): a message consumer that is given the robot state to update.
package com.ur.view.polyscope.controllerinterface.robotmessage;

import com.ur.monitor.RobotState;

public interface EditRobotState {
  void initialize(RobotState robotState);
}
