// Stand-in for PolyScope's RobotMode data (the host, not part of this project): whether a program is running on the robot.
package com.ur.monitor.model;

public class RobotMode {
  private final boolean programRunning;

  public RobotMode(boolean programRunning) {
    this.programRunning = programRunning;
  }

  public boolean isProgramRunning() {
    return programRunning;
  }
}
