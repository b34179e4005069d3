// Stand-in for PolyScope's RobotMessageConsumer (the host, not part of this project): reads the body of one kind of controller message into a RobotMessage.
package com.ur.log.logentry.robotmessage;

import java.io.DataInput;
import java.io.IOException;

public interface RobotMessageConsumer {
  boolean sendNotification();

  int consume(DataInput dataInputStream, int messageLength, RobotMessage robotMessage) throws IOException;
}
