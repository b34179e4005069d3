// Stand-in for PolyScope's RobotStateListener (the host, not part of this project): told each new robot state.
package com.ur.monitor;

public interface RobotStateListener {
  void updateRobotState(RobotState robotState);
}
