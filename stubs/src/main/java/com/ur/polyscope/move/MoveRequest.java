// Stand-in for PolyScope's MoveRequest (the host, not part of this project): a request to move the robot to a joint configuration.
package com.ur.polyscope.move;

import com.ur.polyscope.valueobjects.value.JointConfiguration;

public class MoveRequest {
  private final JointConfiguration target;
  private final AutoMoveCallback callback;

  public MoveRequest(JointConfiguration target, AutoMoveCallback callback) {
    this.target = target;
    this.callback = callback;
  }

  public JointConfiguration getTarget() {
    return target;
  }

  public AutoMoveCallback getCallback() {
    return callback;
  }

  @Override
  public String toString() {
    return String.valueOf(target);
  }
}
