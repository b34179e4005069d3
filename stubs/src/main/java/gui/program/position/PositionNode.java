// Stand-in for PolyScope's PositionNode (the host, not part of this project): a node with a robot position (joint angles and tool pose) and its move options; a pattern position by itself.
package gui.program.position;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.Position;
import com.ur.move.poseeditor.PoseRequest;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.swing.CardPanel;

import gui.commandpanels.PositionCard;
import gui.program.AccelerationValueNode;
import gui.program.CircleMoveNode;
import gui.program.MotionDefiningNode;
import gui.program.SpeedValueNode;

public class PositionNode extends AbstractProgramNode implements SpeedValueNode, AccelerationValueNode {
  private String name = "Position";
  private PositionNodeType positionNodeType = PositionNodeType.FIXED;
  private JointPositionVector jointPosition = new JointPositionVector();
  private Pose6d toolPosition;
  private int kinematicFlags;
  private boolean usingSharedParameters = true;
  private boolean specifyNextMotionTime;
  private double nextMotionTime = 2.0;
  private double speed = 1.05;
  private double acceleration = 1.4;

  public PositionNode() {
    super(false);
  }

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return PositionCard.class;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
    changed();
  }

  public PositionNodeType getPositionNodeType() {
    return positionNodeType;
  }

  public void setPositionNodeType(PositionNodeType positionNodeType) {
    this.positionNodeType = positionNodeType;
    changed();
  }

  public MotionDefiningNode getMotionDefiningNode() {
    return (MotionDefiningNode) getNodeOfType(MotionDefiningNode.class);
  }

  public boolean isCartesianMotion() {
    return getMotionDefiningNode() != null && getMotionDefiningNode().isCartesianMotion();
  }

  public boolean isProcessMoveNode() {
    return getMotionDefiningNode() != null && getMotionDefiningNode().isProcessMove();
  }

  public boolean isCircleDefiningNode() {
    return getParent() instanceof CircleMoveNode;
  }

  public JointPositionVector getJointPositionVector() {
    return jointPosition;
  }

  public JointPositionVector getActualJointPositionVector() {
    return jointPosition;
  }

  public Pose6d getToolPosition() {
    return toolPosition;
  }

  // Sets joint angles and tool pose; null keeps what is not given.
  public void setJointAndToolPosition(JointPositionVector joints, Pose6d tool) {
    if (joints != null) {
      jointPosition = joints;
    }
    if (tool != null) {
      toolPosition = new Pose6d(tool);
    }
    changed();
  }

  void takePosition(PositionNode other) {
    jointPosition = other.jointPosition;
    toolPosition = other.toolPosition;
  }

  public void setPositionFrom(RobotState robotState) {
    setJointAndToolPosition(robotState.jointPosition, robotState.tool);
  }

  public void setPositionFrom(PoseRequest poseRequest) {
    setJointAndToolPosition(poseRequest.getTargetJointPositions(), poseRequest.getTargetToolPose());
  }

  public void setPosition(Position position) {
    if (position instanceof MeasuredPosition) {
      setJointAndToolPosition(((MeasuredPosition) position).getJointPositionVector(), ((MeasuredPosition) position).getToolPosition());
    } else if (position instanceof LegacyPosition) {
      setJointAndToolPosition(((LegacyPosition) position).getJointPositionVector(), ((LegacyPosition) position).getToolPosition());
    }
  }

  public int getKinematicFlags() {
    return kinematicFlags;
  }

  public void setKinematicFlags(int kinematicFlags) {
    this.kinematicFlags = kinematicFlags;
  }

  public boolean isUsingSharedParameters() {
    return usingSharedParameters;
  }

  public void setUsingSharedParameters(boolean usingSharedParameters) {
    this.usingSharedParameters = usingSharedParameters;
    changed();
  }

  public boolean isSpecifyNextMotionTime() {
    return specifyNextMotionTime;
  }

  public void setSpecifyNextMotionTime(boolean specifyNextMotionTime) {
    this.specifyNextMotionTime = specifyNextMotionTime;
    changed();
  }

  public double getNextMotionTime() {
    return nextMotionTime;
  }

  public void setNextMotionTime(double nextMotionTime) {
    this.nextMotionTime = nextMotionTime;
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

  @Override
  public boolean isUndefined() {
    return jointPosition == null || jointPosition.isUndefined();
  }

  @Override
  protected String getScriptLine() {
    return "movej(" + jointPosition + ")  # " + name;
  }

  @Override
  public String toString() {
    return name;
  }
}
