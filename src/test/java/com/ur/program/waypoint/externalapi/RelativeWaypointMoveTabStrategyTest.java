/*
 * Checks how the set-point buttons of a relative waypoint's card use the move tab in G5. Each
 * press opens the move tab; the test then moves the robot state and presses OK, and reads the
 * waypoint's from and to points. The robot state is replaced with one value in all joints, so each
 * point compares as a single number. The order matters: the robot position when a button is pushed
 * can differ from the one at OK, which tells the from point taken on entering apart from the point
 * set on OK.
 */
package com.ur.program.waypoint.externalapi;

import static com.ur.program.ProgramStart.onEdt;
import static com.ur.program.waypoint.Waypoints.move;
import static com.ur.program.waypoint.Waypoints.settle;
import static com.ur.program.waypoint.Waypoints.show;
import static com.ur.program.waypoint.Waypoints.typePanel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.MoveTab;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.program.Components;
import com.ur.program.ProgramStart;
import com.ur.program.internal.TextResource;
import com.ur.swing.CardPanel;

import gui.main.MainPanel;
import gui.program.EntityFactory;
import gui.program.position.WaypointNode;

import java.util.List;

import javax.swing.AbstractButton;

import org.junit.Test;

/** J21 (G5): OK on the move tab sets a relative waypoint's point from the robot; its from point first, taken on entering when undefined. */
public class RelativeWaypointMoveTabStrategyTest {

  private static final Injector injector = ProgramStart.start(Generation.G5);

  private static void robotAt(double joint) {
    // Builds a new state from the latest one, changes the joints and the tool, and installs it as
    // the latest state.
    RobotState robot = new RobotState(RobotState.getLatestRobotState());
    robot.jointPosition = new JointPositionVector(joint, joint, joint, joint, joint, joint);
    // The joint value is also used for the tool pose's first and last coordinates.
    robot.tool = new Pose6d(joint, 0, 0, 0, 0, joint);
    RobotState.setLatestRobotState(robot);
  }

  private static JointPositionVector joints(double joint) {
    return new JointPositionVector(joint, joint, joint, joint, joint, joint);
  }

  /**
   * The button must bring the MoveTab up as the main panel's current card. The robot moves only
   * after that, so OK sees robotAtOk while anything taken on entering saw the earlier position.
   */
  private static void pushAndOk(AbstractButton button, double robotAtOk) {
    onEdt(button::doClick);
    settle();
    MainPanel main = injector.getInstance(MainPanel.class);
    assertTrue(main.getCurrentCard() instanceof MoveTab);
    robotAt(robotAtOk);
    onEdt(((MoveTab) main.getCurrentCard())::ok);
    settle();
  }

  @Test
  public void setsTheFromPointFirst() {
    TextResource text = injector.getInstance(TextResource.class);
    WaypointNode node = injector.getInstance(EntityFactory.class).createWaypointNode();
    node.setPositionNodeType(PositionNodeType.RELATIVE);
    show(injector, move(node));
    CardPanel card = show(injector, node);
    // Keeps only the buttons labelled with the set-this-point text. As the assertions below show,
    // the from point's button is at 0 and the to point's at 1.
    List<AbstractButton> setPoint = Components.all(typePanel(card), AbstractButton.class);
    setPoint.removeIf(button -> !text.setThisPoint().equals(button.getText()));

    // With the from point still undefined, pushing the to button takes the from point from the
    // robot at entry (0.1) and the to point at OK (0.3). The node then reports 0.2 for both the
    // distance and the angle between the points.
    robotAt(0.1);
    pushAndOk(setPoint.get(1), 0.3);
    assertEquals(joints(0.1), node.getRelativeFromJointPositionVector());
    assertEquals(joints(0.3), node.getJointPositionVector());
    assertFalse(node.isUndefined());
    assertEquals(0.2, node.getDistanceBetweenPoints(), 1e-9);
    assertEquals(0.2, node.getAngleBetweenPoints(), 1e-9);

    // The from button sets only the from point, from the robot at OK (0.2), and the to point stays
    // 0.3.
    pushAndOk(setPoint.get(0), 0.2);
    assertEquals(joints(0.2), node.getRelativeFromJointPositionVector());
    assertEquals(joints(0.3), node.getJointPositionVector());
    // The from point is defined now, so entering with the robot at 0.5 leaves it at 0.2, and OK
    // sets only the to point, to 0.4.
    robotAt(0.5);
    pushAndOk(setPoint.get(1), 0.4);
    assertEquals(joints(0.2), node.getRelativeFromJointPositionVector());
    assertEquals(joints(0.4), node.getJointPositionVector());
  }
}
