// Stand-in for PolyScope's AutoMoveHelper (the host, not part of this project): checks before the auto move tab moves the robot to a target.
package com.ur.move.automove;

import com.ur.monitor.model.JointPositionVector;

public interface AutoMoveHelper {
  boolean isReadyToTransitionToAutoMove(JointPositionVector target);
}
