// Stand-in for PolyScope's PoweredOnRobotRequirement (the host, not part of this project): met when the robot arm is powered on (idle or running).
package com.ur.polyscope.viewfacade.monitor;

import com.ur.monitor.RobotState;
import com.ur.view.constants.dev.RobotMode;

public class PoweredOnRobotRequirement extends AbstractRobotRequirement {
  @Override
  protected boolean isMet() {
    RobotMode mode = RobotState.getLatestRobotState().robotMode;
    return mode == RobotMode.IDLE || mode == RobotMode.RUNNING;
  }

  @Override
  protected String getMessage() {
    return "The robot must be powered on.";
  }
}
