// Stand-in for PolyScope's RobotMode constants (the host, not part of this project): the power state of the robot arm.
package com.ur.view.constants.dev;

public enum RobotMode {
  DISCONNECTED, POWER_OFF, BOOTING, IDLE, RUNNING
}
