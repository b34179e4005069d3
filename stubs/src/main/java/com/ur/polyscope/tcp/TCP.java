// Stand-in for PolyScope's TCP (the host, not part of this project): a named tool center point with its offset from the tool flange; a node that picks it refers to it.
package com.ur.polyscope.tcp;

import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.application.DomainComponent;

public class TCP implements DomainComponent, TCPReference {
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
  public TCP dereference() {
    return this;
  }

  @Override
  public String toString() {
    return name;
  }
}
