// Stand-in for PolyScope's WaypointCard (the host, not part of this project): base of the Waypoint node card: its node, field names, blend parsing and card contributions.
package gui.commandpanels;

import com.ur.polyscope.program.nodes.ProgramNodeCardContribution;
import com.ur.swing.ViewContext;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.Units;

import gui.program.position.WaypointNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public abstract class WaypointCard extends NodeCard {
  public static final String SELECT_WAYPOINT_TYPE = "selectWaypointType.WaypointCard";
  public static final String SET_WAYPOINT = "setWaypoint.WaypointCard";
  public static final String MOVE_ROBOT_HERE = "moveRobotHere.WaypointCard";
  public static final String EDIT_POSE = "editPose.WaypointCard";
  public static final String SHARED_PARAMETERS_OPTION = "sharedParameters.WaypointCard";
  public static final String TIME_OPTION = "timeOption.WaypointCard";
  public static final String SPEED_AND_ACCELERATION_OPTION = "speedAndAcceleration.WaypointCard";
  public static final String TIME_FIELD = "time.WaypointCard";
  public static final String SPEED_FIELD = "speed.WaypointCard";
  public static final String ACCELERATION_FIELD = "acceleration.WaypointCard";

  protected final ViewContext viewContext;
  protected final Set<ProgramNodeCardContribution> programNodeCardContributions;

  protected WaypointCard(ViewContext viewContext, Set<ProgramNodeCardContribution> programNodeCardContributions) {
    this.viewContext = viewContext;
    this.programNodeCardContributions = programNodeCardContributions;
  }

  @Override
  public WaypointNode getNode() {
    return (WaypointNode) super.getNode();
  }

  // The field shows mm; the node keeps metres.
  protected void parseBlendValue(NumberField blendRadiusField) {
    try {
      getNode().setBlendRadius(Units.convert_to_m(blendRadiusField.getText()));
    } catch (NumberFormatException e) {
      blendRadiusField.setText(Units.convert_from_m(getNode().getBlendRadius()));
    }
  }

  // The contributions, highest priority first.
  protected JPanel addContributions() {
    List<ProgramNodeCardContribution> contributions = new ArrayList<ProgramNodeCardContribution>(programNodeCardContributions);
    Collections.sort(contributions, new Comparator<ProgramNodeCardContribution>() {
      @Override
      public int compare(ProgramNodeCardContribution a, ProgramNodeCardContribution b) {
        return Integer.compare(b.getPriority(), a.getPriority());
      }
    });
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    for (ProgramNodeCardContribution contribution : contributions) {
      panel.add(contribution.getContribution());
    }
    return panel;
  }
}
