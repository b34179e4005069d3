// Stand-in for PolyScope's MeasuredPosition (the host, not part of this project): a measured robot position: joint angles, TCP offset and the calibration it was taken with.
package gui.program.position;

import com.ur.monitor.model.JointPositionVector;
import com.ur.move.Position;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;

import javax.media.j3d.Transform3D;

public class MeasuredPosition implements Position {
  private final JointPositionVector jointPositionVector;
  private final Transform3D tcpOffset;
  private final KinematicsCalibration calibration;

  public MeasuredPosition(JointPositionVector jointPositionVector, Transform3D tcpOffset, KinematicsCalibration calibration) {
    this.jointPositionVector = jointPositionVector;
    this.tcpOffset = tcpOffset;
    this.calibration = calibration;
  }

  public JointPositionVector getJointPositionVector() {
    return jointPositionVector;
  }

  public Transform3D getTcpOffset() {
    return tcpOffset;
  }

  public KinematicsCalibration getCalibration() {
    return calibration;
  }
}
