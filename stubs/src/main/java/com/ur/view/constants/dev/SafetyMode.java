// Stand-in for PolyScope's SafetyMode (the host, not part of this project): the safety state of the robot.
package com.ur.view.constants.dev;

public enum SafetyMode {
  NORMAL, REDUCED, PROTECTIVE_STOP, SAFEGUARD_STOP, SYSTEM_EMERGENCY_STOP, ROBOT_EMERGENCY_STOP, FAULT
}
