// Stand-in for PolyScope's RobotMessageListener (the host, not part of this project): told of each robot message.
package com.ur.log.logentry.robotmessage;

public interface RobotMessageListener {
  void handleRobotMessage(RobotMessage robotMessage);
}
