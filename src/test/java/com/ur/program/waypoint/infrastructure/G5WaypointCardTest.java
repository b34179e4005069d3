/*
 * Checks the G5 Waypoint card against waypoints made by the entity factory. The first test
 * switches the type panel between relative, variable and fixed and sets blend, time and speed
 * options. It then checks that a changed acceleration is one undo step. The second teaches the
 * position from the robot and from the pose editor, then moves the robot there. The third renames
 * through a dialog that stays open on a refused name, links to another waypoint's name and
 * unlinks. Robot positions come from published RobotState copies, and program changes are read
 * back through the nodes or Waypoints.at.
 */
package com.ur.program.waypoint.infrastructure;

import static com.ur.program.Components.all;
import static com.ur.program.Components.named;
import static com.ur.program.Components.typeInDialog;
import static com.ur.program.ProgramStart.onEdt;
import static com.ur.program.waypoint.Waypoints.click;
import static com.ur.program.waypoint.Waypoints.move;
import static com.ur.program.waypoint.Waypoints.show;
import static com.ur.program.waypoint.Waypoints.typePanel;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.MoveTab;
import com.ur.move.poseeditor.PoseEditorPanel;
import com.ur.move.poseeditor.PoseRequest;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.program.ProgramStart;
import com.ur.program.internal.TextResource;
import com.ur.program.waypoint.Waypoints;
import com.ur.swing.CardPanel;
import com.ur.view.hmc.ControllerSocketSender;
import com.ur.view.variables.core.Variable;

import gui.commandpanels.WaypointCard;
import gui.main.MainPanel;
import gui.polyscope.ProgramTab;
import gui.program.AssignmentNode;
import gui.program.EntityFactory;
import gui.program.ProgramUndoRedoService;
import gui.program.position.WaypointNode;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.Test;

/** J19 (G5): the Waypoint card sets the node's type, variable, stop/blend, advanced options, name, link and position. */
public class G5WaypointCardTest {

  private static final Injector injector = ProgramStart.start(Generation.G5);
  private static final TextResource text = injector.getInstance(TextResource.class);

  /**
   * Waypoint from the entity factory with the given name; the caller places it in a Move.
   */
  private WaypointNode waypoint(String name) {
    WaypointNode waypoint = injector.getInstance(EntityFactory.class).createWaypointNode();
    waypoint.setName(name);
    return waypoint;
  }

  /**
   * Settles first, then reports whether any JDialog window is still showing.
   */
  private static boolean aDialogShows() {
    Waypoints.settle();
    return Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isShowing());
  }

  private static void type(JTextField field, String value) {
    onEdt(() -> {
      field.setText(value);
      field.postActionEvent();
    });
  }

  @SuppressWarnings("unchecked")
  @Test
  public void setsTypeVariableBlendAndAdvancedOptions() {
    // The assignment holding home_pose is put into the program before the waypoint, and the
    // variable selector later picks that same variable.
    AssignmentNode assignment = new AssignmentNode();
    Variable variable = new Variable("home_pose");
    assignment.setVariable(variable);
    show(injector, assignment);
    WaypointNode node = waypoint("Approach");
    show(injector, move(node));
    // The new Move is the last child of the program; this index is used after undo to re-read the
    // node.
    int line = Waypoints.at().getChildCount() - 1;
    CardPanel card = show(injector, node);
    assertTrue(card instanceof G5WaypointCard);
    JComboBox<Object> type = named(card, WaypointCard.SELECT_WAYPOINT_TYPE, JComboBox.class);

    // Each type change swaps the card's type panel: relative shows the distance-undefined text,
    // variable shows the variable selector, fixed shows the fixed panel.
    onEdt(() -> type.setSelectedItem(PositionNodeType.RELATIVE));
    Waypoints.settle();
    assertEquals(PositionNodeType.RELATIVE, node.getPositionNodeType());
    assertTrue(typePanel(card) instanceof G5WaypointRelativeTypePanel);
    assertTrue(all(typePanel(card), JLabel.class).stream().anyMatch(l -> text.distanceIsUndefined().equals(l.getText())));

    onEdt(() -> type.setSelectedItem(PositionNodeType.VARIABLE));
    Waypoints.settle();
    assertEquals(PositionNodeType.VARIABLE, node.getPositionNodeType());
    assertTrue(typePanel(card) instanceof WaypointVariableTypePanel);
    JComboBox<Object> variables = named(card, WaypointVariableTypePanel.VARIABLE_SELECTOR, JComboBox.class);
    onEdt(() -> variables.setSelectedItem(variable));
    assertSame(variable, node.getInternalVariable());

    onEdt(() -> type.setSelectedItem(PositionNodeType.FIXED));
    Waypoints.settle();
    assertTrue(typePanel(card) instanceof G5WaypointFixedTypePanel);

    click(card, text.blendWithRadius());
    // Blend radius is typed in millimetres: 20 becomes 0.02.
    type(named(card, G5WaypointCard.BLEND_RADIUS, JTextField.class), "20");
    assertFalse(node.isStopPoint());
    assertFalse(node.isUseSharedBlendParameter());
    assertEquals(0.02, node.getBlendRadius(), 1e-9);
    click(card, text.stopAtThisPoint());
    assertTrue(node.isStopPoint());

    // The time option turns off shared parameters and sets the next motion to take 3 s.
    onEdt(() -> named(card, WaypointCard.TIME_OPTION, JRadioButton.class).doClick());
    type(named(card, WaypointCard.TIME_FIELD, JTextField.class), "3");
    assertFalse(node.isUsingSharedParameters());
    assertTrue(node.isSpecifyNextMotionTime());
    assertEquals(3, node.getNextMotionTime(), 1e-9);
    onEdt(() -> named(card, WaypointCard.SPEED_AND_ACCELERATION_OPTION, JRadioButton.class).doClick());
    // Speed and acceleration are typed in degrees: 90 becomes π/2, 180 becomes π.
    type(named(card, WaypointCard.SPEED_FIELD, JTextField.class), "90");
    type(named(card, WaypointCard.ACCELERATION_FIELD, JTextField.class), "180");
    assertFalse(node.isSpecifyNextMotionTime());
    assertEquals(Math.PI / 2, node.getSpeed(), 1e-9);
    assertEquals(Math.PI, node.getAcceleration(), 1e-9);
    onEdt(() -> named(card, WaypointCard.SHARED_PARAMETERS_OPTION, JRadioButton.class).doClick());
    assertTrue(node.isUsingSharedParameters());

    // 360 becomes 2π; one undo restores the previous π, read again from the program tree.
    type(named(card, WaypointCard.ACCELERATION_FIELD, JTextField.class), "360");
    assertEquals(2 * Math.PI, node.getAcceleration(), 1e-9);
    onEdt(injector.getInstance(ProgramUndoRedoService.class)::undo);
    assertEquals(Math.PI, ((WaypointNode) Waypoints.at(line, 0)).getAcceleration(), 1e-9);
  }

  /** Set waypoint takes the robot's position on the move tab's OK; edit pose takes the pose editor's; move here moves the robot. */
  @Test
  public void setsThePositionAndMovesTheRobotThere() {
    WaypointNode node = waypoint("Grip");
    show(injector, move(node));
    CardPanel card = show(injector, node);
    MainPanel main = injector.getInstance(MainPanel.class);
    RobotState robot = new RobotState(RobotState.getLatestRobotState());
    // Six different joint values, so a mix-up between joints shows in the array compare.
    robot.jointPosition = new JointPositionVector(0.1, 0.2, 0.3, 0.4, 0.5, 0.6);
    robot.tool = new Pose6d(0.3, 0.1, 0.2, 0, 3.14, 0);
    RobotState.setLatestRobotState(robot);

    click(card, text.setThisWaypoint());
    assertTrue(main.getCurrentCard() instanceof MoveTab);
    onEdt(((MoveTab) main.getCurrentCard())::ok);
    Waypoints.settle();
    // After OK the main panel is back on the program tab, with the robot's joints and tool x 0.3
    // copied into the node.
    assertTrue(main.getCurrentCard() instanceof ProgramTab);
    assertArrayEquals(robot.jointPosition.getJoints(), node.getJointPositionVector().getJoints(), 1e-9);
    assertEquals(0.3, node.getToolPosition().x, 1e-9);

    click(card, text.editPose());
    PoseEditorPanel poseEditor = injector.getInstance(PoseEditorPanel.class);
    // Edit pose binds the pose editor to this node; submitting a request writes both its pose (x
    // 0.4) and joints (1) to the node.
    assertSame(node, poseEditor.getPositionReference());
    onEdt(() -> poseEditor.submit(new PoseRequest(new Pose6d(0.4, 0, 0.2, 0, 3.14, 0), new JointPositionVector(1, 1, 1, 1, 1, 1))));
    assertEquals(0.4, node.getToolPosition().x, 1e-9);
    assertEquals(new JointPositionVector(1, 1, 1, 1, 1, 1), node.getJointPositionVector());

    ControllerSocketSender.clearSentCommands();
    Waypoints.settle();
    // The button is looked up by text after settling, and must be enabled before the click.
    JButton moveHere = (JButton) Waypoints.button(card, text.moveRobotHere());
    assertTrue(moveHere.isEnabled());
    onEdt(moveHere::doClick);
    // Exactly one command is sent and the simulated joints end at the pose editor's joints.
    assertEquals(1, ControllerSocketSender.getSentCommands().size());
    assertEquals(new JointPositionVector(1, 1, 1, 1, 1, 1), RobotState.getLatestRobotState().jointPosition);
  }

  /** A new name is taken, a used one (or a name the G5 script reserves) refused; link to another's name shares its position; unlink. */
  @SuppressWarnings("unchecked")
  @Test
  public void renamesLinksAndUnlinks() {
    WaypointNode node = waypoint("Pick");
    WaypointNode other = waypoint("Home");
    other.setJointAndToolPosition(new JointPositionVector(2, 2, 2, 2, 2, 2), new Pose6d(0.5, 0, 0, 0, 0, 0));
    // Both waypoints sit in one Move; other holds joints 2 and the name Home.
    show(injector, move(node, other));
    CardPanel card = show(injector, node);
    JButton rename = named(typePanel(card), G5WaypointCard.RENAME_WAYPOINT, JButton.class);

    // A free name closes the dialog and is taken.
    assertFalse(typeInDialog(rename::doClick, "Place").isShowing());
    assertFalse("one dialog a click", aDialogShows());
    assertEquals("Place", node.getName());
    // Both names are refused: the dialog stays open, is closed by hand here, and the node keeps
    // "Place".
    for (String used : new String[] {"Home", "Home_p"}) {
      javax.swing.JDialog dialog = typeInDialog(rename::doClick, used);
      assertTrue(used, dialog.isShowing());
      onEdt(dialog::dispose);
      assertFalse(aDialogShows());
      assertEquals("Place", node.getName());
    }

    LinkWaypointView link = all(typePanel(card), LinkWaypointView.class).get(0);
    JComboBox<Object> names = all(link, JComboBox.class).get(0);
    onEdt(() -> {
      // Selecting a name only commits when the popup closes, so closing is fired by hand on the
      // event thread.
      names.setSelectedItem("Home");
      names.firePopupMenuWillBecomeInvisible();
    });
    Waypoints.settle();
    assertEquals("Home", node.getName());
    assertTrue(node.isLinkedTo(other));
    // Linking takes the other waypoint's name and its position (joints 2).
    assertEquals(new JointPositionVector(2, 2, 2, 2, 2, 2), node.getJointPositionVector());

    // The unlink button is found by the class of its action.
    JButton unlink = all(link, JButton.class).stream().filter(b -> b.getAction() instanceof LinkWaypointView.UnlinkingAction).findFirst().get();
    onEdt(unlink::doClick);
    assertFalse(node.isLinkedTo(other));
    // After unlinking the node drops the shared name while other keeps "Home".
    assertFalse("Home".equals(node.getName()));
    assertEquals("Home", other.getName());
  }
}
