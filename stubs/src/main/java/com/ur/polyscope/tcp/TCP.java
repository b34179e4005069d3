// Stand-in for PolyScope's TCP (the host, not part of this project): a named tool center point with its offset from the tool flange.
package com.ur.polyscope.tcp;

import com.ur.monitor.model.Pose6d;

public class TCP {
  private final String name;
  private final Pose6d offsetPose;

  public TCP(String name, Pose6d offsetPose) {
    this.name = name;
    this.offsetPose = offsetPose;
  }

  public String getName() {
    return name;
  }

  public Pose6d getOffsetPose() {
    return offsetPose;
  }

  @Override
  public String toString() {
    return name;
  }
}
