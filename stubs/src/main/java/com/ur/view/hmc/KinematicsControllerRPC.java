// Stand-in for PolyScope's KinematicsControllerRPC (the host, not part of this project): asks the controller about the robot's kinematics; the kinematic flags (arm configuration) of the current pose.
package com.ur.view.hmc;

import javax.inject.Singleton;

@Singleton
public class KinematicsControllerRPC {
  private int kinematicFlags;

  public int getKinematicFlags() {
    return kinematicFlags;
  }

  public void setKinematicFlags(int kinematicFlags) {
    this.kinematicFlags = kinematicFlags;
  }
}
