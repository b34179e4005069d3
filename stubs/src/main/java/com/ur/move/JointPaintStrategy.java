// Stand-in for PolyScope's JointPaintStrategy (the host, not part of this project): how the move tab draws the target joint positions.
package com.ur.move;

public interface JointPaintStrategy {
  void hideTargetPositions();
}
