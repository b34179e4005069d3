// Stand-in for PolyScope's JointConfiguration (the host, not part of this project): the six joint angles a move goes to.
package com.ur.polyscope.valueobjects.value;

import java.util.Arrays;

public class JointConfiguration {
  private final double[] joints;

  public JointConfiguration(double[] joints) {
    this.joints = joints.clone();
  }

  public double[] getJoints() {
    return joints.clone();
  }

  @Override
  public String toString() {
    return Arrays.toString(joints);
  }
}
