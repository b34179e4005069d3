/*
 * Checks the G3 Waypoint card against the shared program. Each test appends a new Move holding one
 * named waypoint through showNewWaypoint, then re-reads nodes by position through at(line, ...)
 * after undo rather than keeping references. The first test checks that add-before, add-after and
 * remove are each one undo step. The second checks the same for blend and for acceleration. The
 * third sets fixed positions from published robot states via the move tab's OK, then switches to
 * the relative panel and sets its from and to points the same way.
 */
package com.ur.program.waypoint.infrastructure;

import static com.ur.program.Components.all;
import static com.ur.program.Components.named;
import static com.ur.program.ProgramStart.onEdt;
import static com.ur.program.waypoint.Waypoints.at;
import static com.ur.program.waypoint.Waypoints.click;
import static com.ur.program.waypoint.Waypoints.move;
import static com.ur.program.waypoint.Waypoints.settle;
import static com.ur.program.waypoint.Waypoints.show;
import static com.ur.program.waypoint.Waypoints.typePanel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.MoveTab;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.program.ProgramStart;
import com.ur.program.internal.TextResource;
import com.ur.swing.CardPanel;
import com.ur.view.hmc.ControllerSocketSender;

import gui.commandpanels.WaypointCard;
import gui.main.MainPanel;
import gui.program.EntityFactory;
import gui.program.MoveNode;
import gui.program.ProgramUndoRedoService;
import gui.program.position.WaypointNode;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

/** J19 (G3): add before/after and delete, stop/blend and acceleration each one undo step; set/move here; the relative panel. */
public class G3WaypointCardTest {

  private static final Injector injector = ProgramStart.start(Generation.G3);
  private static final TextResource text = injector.getInstance(TextResource.class);
  private static final ProgramUndoRedoService undo = injector.getInstance(ProgramUndoRedoService.class);

  /**
   * Static and incremented once per test instance; JUnit 4 builds a new instance for each test
   * method, so every test's waypoint gets its own name (Pick1, Pick2, ...).
   */
  private static int count;
  /**
   * Index of the test's Move in the main program; set by showNewWaypoint and read by at(line,
   * ...).
   */
  private int line;
  private final String name = "Pick" + ++count;

  /** A new Move with the waypoint {@link #name} at the end of the program (at line {@link #line} of the main program); its card. */
  private CardPanel showNewWaypoint() {
    WaypointNode node = injector.getInstance(EntityFactory.class).createWaypointNode();
    node.setName(name);
    show(injector, move(node));
    // The new Move is appended as the program's last child, so its index is the child count minus
    // one.
    line = at().getChildCount() - 1;
    return show(injector, node);
  }

  /**
   * Undoes one step on the event thread and waits for the view to settle, so the next at(...) sees
   * the restored tree.
   */
  private void undo() {
    onEdt(undo::undo);
    settle();
  }

  /**
   * Publishes a copy of the latest state with all six joints set to joint and the tool at (x, 0,
   * 0.2, 0, 3.14, 0).
   */
  private void setRobot(double joint, double x) {
    RobotState robot = new RobotState(RobotState.getLatestRobotState());
    robot.jointPosition = new JointPositionVector(joint, joint, joint, joint, joint, joint);
    robot.tool = new Pose6d(x, 0, 0.2, 0, 3.14, 0);
    RobotState.setLatestRobotState(robot);
  }

  /**
   * Fails unless set-position opened the move tab, then presses its OK, which copies the robot
   * position into the node.
   */
  private void okOnMoveTab() {
    MainPanel main = injector.getInstance(MainPanel.class);
    assertTrue(main.getCurrentCard() instanceof MoveTab);
    onEdt(((MoveTab) main.getCurrentCard())::ok);
    settle();
  }

  @Test
  public void addsAndDeletesWaypointsEachAsOneUndoStep() {
    CardPanel card = showNewWaypoint();
    assertTrue(card instanceof G3WaypointCard);
    MoveNode move = (MoveNode) at(line);

    // Before and after the original, so the named waypoint ends up in the middle of three.
    onEdt(() -> named(card, G3WaypointCard.ADD_WAYPOINT_BEFORE, JButton.class).doClick());
    onEdt(() -> named(card, G3WaypointCard.ADD_WAYPOINT_AFTER, JButton.class).doClick());
    settle();
    assertEquals(3, move.getChildCount());
    assertEquals(name, move.getChildAt(1).toString());
    // The two added waypoints get names that differ from each other and from the original.
    assertNotEquals(move.getChildAt(0).toString(), move.getChildAt(2).toString());
    assertNotEquals(name, move.getChildAt(2).toString());

    // Each undo removes one added waypoint: 3, then 2, then 1.
    undo();
    assertEquals(2, at(line).getChildCount());
    assertEquals(name, at(line, 1).toString());
    undo();
    assertEquals(1, at(line).getChildCount());

    // The card of the remaining original is shown so its remove button acts on it.
    CardPanel shown = show(injector, at(line, 0));
    onEdt(() -> named(shown, G3WaypointCard.REMOVE_WAYPOINT, JButton.class).doClick());
    settle();
    assertEquals(0, at(line).getChildCount());
    // One undo brings the removed waypoint back under its name.
    undo();
    assertEquals(name, at(line, 0).toString());
  }

  @Test
  public void stopBlendAndAccelerationAreOneUndoStepEach() {
    CardPanel card = showNewWaypoint();
    // One click clears both the stop-point flag and the shared-blend flag; one undo restores both.
    click(card, text.blendWithRadius());
    WaypointNode node = (WaypointNode) at(line, 0);
    assertFalse(node.isStopPoint());
    assertFalse(node.isUseSharedBlendParameter());
    undo();
    node = (WaypointNode) at(line, 0);
    assertTrue(node.isStopPoint());
    assertTrue(node.isUseSharedBlendParameter());

    CardPanel again = show(injector, node);
    onEdt(() -> {
      JTextField acceleration = named(again, WaypointCard.ACCELERATION_FIELD, JTextField.class);
      // Acceleration is typed in degrees: 180 becomes π; undo returns to the default 1.4.
      acceleration.setText("180");
      acceleration.postActionEvent();
    });
    assertEquals(Math.PI, ((WaypointNode) at(line, 0)).getAcceleration(), 1e-9);
    undo();
    assertEquals(1.4, ((WaypointNode) at(line, 0)).getAcceleration(), 1e-9);
  }

  /** Fixed: set waypoint and move here; relative: the relative panel sets the from point, then the to point. */
  @SuppressWarnings("unchecked")
  @Test
  public void setsFixedAndRelativePositionsFromTheRobot() {
    CardPanel card = showNewWaypoint();
    WaypointNode node = (WaypointNode) at(line, 0);
    // Robot at joints 0.5 and tool x 0.3; set waypoint opens the move tab and its OK copies these
    // joints into the node.
    setRobot(0.5, 0.3);
    onEdt(() -> named(card, WaypointCard.SET_WAYPOINT, JButton.class).doClick());
    settle();
    okOnMoveTab();
    assertEquals(new JointPositionVector(0.5, 0.5, 0.5, 0.5, 0.5, 0.5), node.getJointPositionVector());
    // The robot is moved away so "Move robot here" must send a command; for a fixed waypoint it
    // moves at once, with exactly one command and the state ending at the node's joints.
    setRobot(0, 0);
    ControllerSocketSender.clearSentCommands();
    onEdt(() -> named(card, WaypointCard.MOVE_ROBOT_HERE, JButton.class).doClick());
    assertEquals(1, ControllerSocketSender.getSentCommands().size());
    assertEquals(node.getJointPositionVector(), RobotState.getLatestRobotState().jointPosition);

    JComboBox<Object> type = named(card, WaypointCard.SELECT_WAYPOINT_TYPE, JComboBox.class);
    onEdt(() -> type.setSelectedItem(PositionNodeType.RELATIVE));
    settle();
    assertEquals(PositionNodeType.RELATIVE, node.getPositionNodeType());
    CardPanel relative = typePanel(card);
    assertTrue(relative instanceof G3WaypointRelativeTypePanel);
    // Before any point is set, the relative panel shows the distance-undefined text.
    assertTrue(all(relative, JLabel.class).stream().anyMatch(l -> text.distanceIsUndefined().equals(l.getText())));

    // From point at joints 0.1 and tool x 0.1, to point at joints 0.2 and tool x 0.4; only x
    // differs, so the distance is 0.4 − 0.1 = 0.3.
    setRobot(0.1, 0.1);
    onEdt(() -> named(relative, "setFromPoint.G3WaypointRelativeTypePanel", JButton.class).doClick());
    settle();
    okOnMoveTab();
    setRobot(0.2, 0.4);
    onEdt(() -> named(relative, "setToPoint.G3WaypointRelativeTypePanel", JButton.class).doClick());
    settle();
    okOnMoveTab();
    assertEquals(new JointPositionVector(0.1, 0.1, 0.1, 0.1, 0.1, 0.1), node.getRelativeFromJointPositionVector());
    assertEquals(new JointPositionVector(0.2, 0.2, 0.2, 0.2, 0.2, 0.2), node.getJointPositionVector());
    assertEquals(0.3, node.getDistanceBetweenPoints(), 1e-9);
    // Setting both points leaves the card on the relative panel.
    assertTrue(typePanel(card) instanceof G3WaypointRelativeTypePanel);
  }
}
