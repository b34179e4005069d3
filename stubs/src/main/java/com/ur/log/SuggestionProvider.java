// Stand-in for PolyScope's SuggestionProvider (the host, not part of this project): gives the details shown with a robot message in the log.
package com.ur.log;

import com.ur.log.logentry.robotmessage.RobotMessage;

public interface SuggestionProvider {
  String getSuggestion(RobotMessage message);
}
