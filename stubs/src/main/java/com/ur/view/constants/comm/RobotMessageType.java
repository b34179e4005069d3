// Stand-in for PolyScope's RobotMessageType (the host, not part of this project): the kinds of message the controller sends.
package com.ur.view.constants.comm;

public enum RobotMessageType {
  TEXT, KEY, ERROR_CODE, RUNTIME_EXCEPTION, REQUEST_VALUE, SAFETY_MODE, POPUP
}
