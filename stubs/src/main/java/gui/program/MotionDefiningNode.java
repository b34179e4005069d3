// Stand-in for PolyScope's MotionDefiningNode (the host, not part of this project): a node that says how the robot moves: motion type, TCP, feature, speed, acceleration, blend.
package gui.program;

import com.ur.move.viewfacade.MoveMotionDefiningNode;
import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.tcp.TCPReference;

import gui.program.services.GeomFeatureReferenceBase;

public abstract class MotionDefiningNode extends AbstractProgramNode implements MoveMotionDefiningNode, SpeedValueNode,
    AccelerationValueNode {
  public enum MotionType { JOINT_MOVE, LINEAR_MOVE, PROCESS_MOVE }

  private MotionType motionType = MotionType.JOINT_MOVE;
  private DomainComponent tcp;
  private GeomFeatureReferenceBase featureReference;
  private double speed;
  private double acceleration;
  private double sharedProcessMoveBlendRadius;

  protected MotionDefiningNode() {
    resetToDefaults();
  }

  // Speed and acceleration of the motion type (rad/s, rad/s² for joint moves; m/s, m/s² otherwise), blend 25 mm.
  public void resetToDefaults() {
    speed = isCartesianMotion() ? 0.25 : 1.05;
    acceleration = isCartesianMotion() ? 1.2 : 1.4;
    sharedProcessMoveBlendRadius = 0.025;
    changed();
  }

  public MotionType getMotionType() {
    return motionType;
  }

  public boolean canSetMotionType(MotionType motionType) {
    return true;
  }

  public void setMotionType(MotionType motionType) {
    boolean cartesian = isCartesianMotion();
    this.motionType = motionType;
    if (cartesian != isCartesianMotion()) {
      resetToDefaults();
    }
    changed();
  }

  public boolean isCartesianMotion() {
    return motionType != MotionType.JOINT_MOVE;
  }

  public boolean isJointMove() {
    return motionType == MotionType.JOINT_MOVE;
  }

  public boolean isNotJointMove() {
    return !isJointMove();
  }

  public boolean isProcessMove() {
    return motionType == MotionType.PROCESS_MOVE;
  }

  public DomainComponent getTcp() {
    return tcp;
  }

  public void setTcp(DomainComponent tcp) {
    this.tcp = tcp;
    changed();
  }

  @Override
  public TCPReference getTcpReference() {
    return tcp instanceof TCPReference ? (TCPReference) tcp : null;
  }

  public GeomFeatureReferenceBase getFeatureReference() {
    return featureReference;
  }

  public void setFeatureReference(GeomFeatureReferenceBase featureReference) {
    this.featureReference = featureReference;
    changed();
  }

  public double getSpeed() {
    return speed;
  }

  public void setSpeed(double speed) {
    this.speed = speed;
    changed();
  }

  public double getAcceleration() {
    return acceleration;
  }

  public void setAcceleration(double acceleration) {
    this.acceleration = acceleration;
    changed();
  }

  public double getSharedProcessMoveBlendRadius() {
    return sharedProcessMoveBlendRadius;
  }

  public void setSharedProcessMoveBlendRadius(double sharedProcessMoveBlendRadius) {
    this.sharedProcessMoveBlendRadius = sharedProcessMoveBlendRadius;
    changed();
  }
}
