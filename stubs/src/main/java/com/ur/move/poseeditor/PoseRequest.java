// Stand-in for PolyScope's PoseRequest (the host, not part of this project): the pose entered in the pose editor: target tool pose and joint positions.
package com.ur.move.poseeditor;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;

public class PoseRequest {
  private final Pose6d targetToolPose;
  private final JointPositionVector targetJointPositions;

  public PoseRequest(Pose6d targetToolPose, JointPositionVector targetJointPositions) {
    this.targetToolPose = targetToolPose;
    this.targetJointPositions = targetJointPositions;
  }

  public Pose6d getTargetToolPose() {
    return targetToolPose;
  }

  public JointPositionVector getTargetJointPositions() {
    return targetJointPositions;
  }
}
