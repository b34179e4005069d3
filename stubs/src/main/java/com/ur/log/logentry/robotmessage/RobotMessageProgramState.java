// Stand-in for PolyScope's RobotMessageProgramState (the host, not part of this project): the program state a robot message reports.
package com.ur.log.logentry.robotmessage;

public enum RobotMessageProgramState {
  STOPPED, PLAYING, PAUSED, PROHIBITED
}
