// Stand-in for PolyScope's LegacyPosition (the host, not part of this project): a G3 robot position: joint angles and tool pose.
package gui.program.position;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.Position;

public class LegacyPosition implements Position {
  private final JointPositionVector jointPositionVector;
  private final Pose6d toolPosition;

  public LegacyPosition(JointPositionVector jointPositionVector, Pose6d toolPosition) {
    this.jointPositionVector = jointPositionVector;
    this.toolPosition = toolPosition;
  }

  public JointPositionVector getJointPositionVector() {
    return jointPositionVector;
  }

  public Pose6d getToolPosition() {
    return toolPosition;
  }
}
