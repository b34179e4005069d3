// Stand-in for PolyScope's WaypointNode (the host, not part of this project): a Waypoint (fixed, relative or variable; under a pattern, a pattern position shown on the position card) with its name (in a program given through the naming service's strategy), position, blend and link to other waypoints.
package gui.program.position;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.Position;
import com.ur.move.PositionReference;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.polyscope.viewfacade.naming.NamingService;
import com.ur.swing.CardPanel;
import com.ur.view.variables.core.Variable;

import gui.commandpanels.PositionCard;
import gui.commandpanels.WaypointCard;
import gui.program.PatternNode;
import gui.program.ProgramRootNode;
import gui.program.ProgramUndoRedoService;

import java.util.Enumeration;
import java.util.UUID;

public class WaypointNode extends PositionNode implements PositionReference, NamedEntity {
  public static final String DEFAULT_NAME = "Waypoint";

  private double blendRadius = 0.05;
  private boolean stopPoint = true;
  private boolean useSharedBlendParameter = true;
  private String link;
  private transient boolean naming;
  private Variable internalVariable;
  private boolean gettingFromPosition;
  private JointPositionVector fromJointPosition = new JointPositionVector();
  private Pose6d fromToolPosition;

  public WaypointNode() {
    setName(DEFAULT_NAME + "_1");
  }

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return getParent() instanceof PatternNode ? PositionCard.class : WaypointCard.class;
  }

  // In a program the name is given by the naming service (its strategy may keep the old name, or link), as one change.
  @Override
  public void setName(final String name) {
    final NamingService service = NamingService.getCurrent();
    if (naming || service == null || ProgramRootNode.get(this) == null) {
      super.setName(name);
      return;
    }
    naming = true;
    try {
      ProgramUndoRedoService.compoundChange(() -> service.setName(this, name));
    } finally {
      naming = false;
    }
  }

  public PositionReference getPositionReference() {
    return this;
  }

  public double getBlendRadius() {
    return blendRadius;
  }

  public void setBlendRadius(double blendRadius) {
    this.blendRadius = blendRadius;
    changed();
  }

  public boolean isStopPoint() {
    return stopPoint;
  }

  public void setStopPoint(boolean stopPoint) {
    this.stopPoint = stopPoint;
    changed();
  }

  public boolean isUseSharedBlendParameter() {
    return useSharedBlendParameter;
  }

  public void setUseSharedBlendParameter(boolean useSharedBlendParameter) {
    this.useSharedBlendParameter = useSharedBlendParameter;
    changed();
  }

  public Variable getInternalVariable() {
    return internalVariable;
  }

  public void setInternalVariable(Variable internalVariable) {
    this.internalVariable = internalVariable;
    changed();
  }

  public boolean isLinkable() {
    return getPositionNodeType() == PositionNodeType.FIXED;
  }

  public boolean isLinkedTo(PositionReference other) {
    return other == this || link != null && other instanceof WaypointNode && link.equals(((WaypointNode) other).link);
  }

  // Shares the other's position from now on (joins its link).
  public void linkTo(PositionReference other) {
    if (other instanceof WaypointNode) {
      WaypointNode node = (WaypointNode) other;
      if (node.link == null) {
        node.link = UUID.randomUUID().toString();
      }
      link = node.link;
      super.setJointAndToolPosition(((WaypointNode) other).getJointPositionVector(), other.getToolPosition());
    }
  }

  public void unLink(String newName) {
    link = null;
    setName(newName);
  }

  public boolean isInvalidWaypoint() {
    return isUndefined();
  }

  @Override
  public void setJointAndToolPosition(JointPositionVector joints, Pose6d tool) {
    if (getPositionNodeType() == PositionNodeType.RELATIVE && gettingFromPosition) {
      setRelativeFrom(joints, tool);
      return;
    }
    super.setJointAndToolPosition(joints, tool);
    ProgramRootNode root = ProgramRootNode.get(this);
    for (Enumeration<?> e = root == null ? null : root.preorderEnumeration(); e != null && e.hasMoreElements(); ) {
      Object each = e.nextElement();
      if (each != this && each instanceof WaypointNode && isLinkedTo((WaypointNode) each)) {
        ((WaypointNode) each).takePosition(this);
      }
    }
  }

  public boolean isGettingFromPosition() {
    return gettingFromPosition;
  }

  public void setGettingFromPosition(boolean gettingFromPosition) {
    this.gettingFromPosition = gettingFromPosition;
  }

  public void setRelativeFromPosition(Position position) {
    if (position instanceof MeasuredPosition) {
      setRelativeFrom(((MeasuredPosition) position).getJointPositionVector(), ((MeasuredPosition) position).getToolPosition());
    } else if (position instanceof LegacyPosition) {
      setRelativeFrom(((LegacyPosition) position).getJointPositionVector(), ((LegacyPosition) position).getToolPosition());
    }
  }

  private void setRelativeFrom(JointPositionVector joints, Pose6d tool) {
    if (joints != null) {
      fromJointPosition = joints;
    }
    if (tool != null) {
      fromToolPosition = new Pose6d(tool);
    }
    changed();
  }

  public JointPositionVector getRelativeFromJointPositionVector() {
    return fromJointPosition;
  }

  public JointPositionVector getActualFromJointPositionVector() {
    return fromJointPosition;
  }

  // Distance (m) between the from and to tool positions of a relative waypoint; NaN while one is undefined.
  public double getDistanceBetweenPoints() {
    return fromToolPosition == null || getToolPosition() == null ? Double.NaN : fromToolPosition.distance(getToolPosition());
  }

  // Angle (rad) between the from and to tool orientations of a relative waypoint; NaN while one is undefined.
  public double getAngleBetweenPoints() {
    if (fromToolPosition == null || getToolPosition() == null) {
      return Double.NaN;
    }
    Pose6d to = getToolPosition();
    double rx = to.rx - fromToolPosition.rx;
    double ry = to.ry - fromToolPosition.ry;
    double rz = to.rz - fromToolPosition.rz;
    return Math.sqrt(rx * rx + ry * ry + rz * rz);
  }

  @Override
  public boolean isUndefined() {
    switch (getPositionNodeType()) {
      case VARIABLE:
        return internalVariable == null;
      case RELATIVE:
        return super.isUndefined() || fromJointPosition.isUndefined();
      default:
        return super.isUndefined();
    }
  }

  @Override
  protected String getScriptLine() {
    return getPositionNodeType() == PositionNodeType.VARIABLE ? "movej(" + internalVariable + ")  # " + getName()
        : super.getScriptLine();
  }
}
