// Stand-in for PolyScope's MoveRequestFactory (the host, not part of this project): makes move requests.
package com.ur.polyscope.move;

import com.ur.polyscope.valueobjects.value.JointConfiguration;

public class MoveRequestFactory {
  public MoveRequest createMoveRequest(JointConfiguration target, AutoMoveCallback callback) {
    return new MoveRequest(target, callback);
  }
}
