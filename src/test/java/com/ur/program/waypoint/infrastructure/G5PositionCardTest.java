/*
 * Checks the G5 card for a position inside a BOX pattern. The card's label for position n (child n
 * − 1) shows the matching 3D grid illustration, and showing another child updates the same card.
 * The test then renames the seventh position through the rename button and teaches it from a
 * published robot state via the move tab's OK. Last, it moves the robot back to that position with
 * a single click.
 */
package com.ur.program.waypoint.infrastructure;

import static com.ur.program.Components.all;
import static com.ur.program.Components.named;
import static com.ur.program.Components.typeInDialog;
import static com.ur.program.ProgramStart.onEdt;
import static com.ur.program.waypoint.Waypoints.click;
import static com.ur.program.waypoint.Waypoints.settle;
import static com.ur.program.waypoint.Waypoints.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.move.MoveTab;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.program.ProgramStart;
import com.ur.program.internal.TextResource;
import com.ur.resources.IllustrationImageResource;
import com.ur.swing.CardPanel;

import gui.main.MainPanel;
import gui.program.EntityFactory;
import gui.program.PatternNode;
import gui.program.position.WaypointNode;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.Test;

/** J23 (G5): a pattern position's card shows the illustration of its index; rename, set and move here as for a waypoint. */
public class G5PositionCardTest {

  private static final Injector injector = ProgramStart.start(Generation.G5);

  /**
   * First label whose text equals the given text; get fails the test when none matches.
   */
  private static JLabel labelWith(CardPanel card, String text) {
    return all(card, JLabel.class).stream().filter(label -> text.equals(label.getText())).findFirst().get();
  }

  @Test
  public void showsTheIllustrationOfItsIndexAndSetsThePosition() {
    TextResource text = injector.getInstance(TextResource.class);
    PatternNode pattern = new PatternNode();
    show(injector, pattern);
    onEdt(() -> injector.getInstance(EntityFactory.class).setDimensionalityAndAdjustNodes(pattern, PatternNode.Type.BOX));
    // Child index 6 is the seventh position, whose label text is built from 7, one more than the
    // index.
    WaypointNode seventh = (WaypointNode) pattern.getChildAt(6);
    CardPanel card = show(injector, seventh);
    assertTrue(card instanceof G5PositionCard);
    // Identity check: the label must hold the very icon instance the resource returns.
    assertSame(IllustrationImageResource.grid7pos3d(), labelWith(card, text.squareAndBoxMoveToPositionX(7)).getIcon());
    show(injector, (WaypointNode) pattern.getChildAt(1));
    assertSame(IllustrationImageResource.grid2pos3d(), labelWith(card, text.squareAndBoxMoveToPositionX(2)).getIcon());

    show(injector, seventh);
    // The rename button is looked up under G5WaypointCard's name; the dialog is answered with
    // "TopCorner".
    typeInDialog(named(card, G5WaypointCard.RENAME_WAYPOINT, JButton.class)::doClick, "TopCorner");
    assertEquals("TopCorner", seventh.getName());

    // A copy of the latest state with joints 0.3 is published; setting the waypoint opens the move
    // tab and OK copies these joints into the position.
    RobotState taught = new RobotState(RobotState.getLatestRobotState());
    taught.jointPosition = new JointPositionVector(0.3, 0.3, 0.3, 0.3, 0.3, 0.3);
    RobotState.setLatestRobotState(taught);
    click(card, text.setThisWaypoint());
    MainPanel main = injector.getInstance(MainPanel.class);
    onEdt(((MoveTab) main.getCurrentCard())::ok);
    settle();
    assertEquals(taught.jointPosition, seventh.getJointPositionVector());
    // The robot is moved to 1; on G5, "Move robot here" moves straight back to the taught joints
    // without the auto move tab step seen on G3.
    RobotState moved = new RobotState(RobotState.getLatestRobotState());
    moved.jointPosition = new JointPositionVector(1, 1, 1, 1, 1, 1);
    RobotState.setLatestRobotState(moved);
    click(card, text.moveRobotHere());
    assertEquals(taught.jointPosition, RobotState.getLatestRobotState().jointPosition);
  }
}
