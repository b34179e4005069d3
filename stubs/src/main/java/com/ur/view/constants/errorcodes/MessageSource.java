// Stand-in for PolyScope's MessageSource (the host, not part of this project): where a robot message comes from.
package com.ur.view.constants.errorcodes;

public enum MessageSource {
  GUI, CONTROLLER, RTMACHINE, SIMULATED_ROBOT
}
