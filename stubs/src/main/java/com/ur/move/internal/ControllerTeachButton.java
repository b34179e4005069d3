// Stand-in for PolyScope's ControllerTeachButton (the host, not part of this project): turns the robot's physical teach (freedrive) button on or off; the command is recorded by ControllerSocketSender.
package com.ur.move.internal;

import com.ur.view.hmc.ControllerSocketSender;

public final class ControllerTeachButton {
  private ControllerTeachButton() {
  }

  public static void setPhysicalTeachButtonEnabled(boolean enabled) {
    ControllerSocketSender.record("setPhysicalTeachButtonEnabled " + enabled);
  }
}
