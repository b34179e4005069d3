// Stand-in for PolyScope's MeasuredPosition (the host, not part of this project): a measured robot position: joint angles, TCP offset and the calibration it was taken with, and the tool pose the robot reported then.
package gui.program.position;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.Position;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;

import javax.media.j3d.Transform3D;

public class MeasuredPosition implements Position {
  private final JointPositionVector jointPositionVector;
  private final Transform3D tcpOffset;
  private final KinematicsCalibration calibration;
  private final Pose6d toolPosition = RobotState.getLatestRobotState().tool;

  public MeasuredPosition(JointPositionVector jointPositionVector, Transform3D tcpOffset, KinematicsCalibration calibration) {
    this.jointPositionVector = jointPositionVector;
    this.tcpOffset = tcpOffset;
    this.calibration = calibration;
  }

  public JointPositionVector getJointPositionVector() {
    return jointPositionVector;
  }

  public Pose6d getToolPosition() {
    return toolPosition;
  }
}
