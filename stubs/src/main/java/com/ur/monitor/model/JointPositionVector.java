// Stand-in for PolyScope's JointPositionVector (the host, not part of this project): the six joint angles of the robot, or undefined.
package com.ur.monitor.model;

import java.util.Arrays;

public class JointPositionVector implements java.io.Serializable {
  private final double[] joints;

  public JointPositionVector() {
    joints = null;
  }

  public JointPositionVector(double... joints) {
    this.joints = joints.clone();
  }

  public JointPositionVector(JointPositionVector other) {
    joints = other.joints == null ? null : other.joints.clone();
  }

  public boolean isUndefined() {
    return joints == null;
  }

  public double[] getJoints() {
    return joints == null ? null : joints.clone();
  }

  public boolean epsilonEquals(JointPositionVector other, double epsilon) {
    if (other == null || isUndefined() || other.isUndefined() || joints.length != other.joints.length) {
      return false;
    }
    for (int i = 0; i < joints.length; i++) {
      if (Math.abs(joints[i] - other.joints[i]) > epsilon) {
        return false;
      }
    }
    return true;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof JointPositionVector && Arrays.equals(joints, ((JointPositionVector) o).joints);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(joints);
  }

  @Override
  public String toString() {
    return joints == null ? "undefined" : Arrays.toString(joints);
  }
}
