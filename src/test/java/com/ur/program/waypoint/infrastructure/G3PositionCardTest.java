/*
 * Checks the G3 card for a position inside a pattern. A LINE pattern is built, and the card of
 * each child shows the illustration for that child's index. Showing another child updates the same
 * card instance. The test then renames the end position through a dialog and teaches it from the
 * robot on the move tab. Last, it moves the robot there through the auto move tab, with robotAt
 * publishing the robot states each step needs.
 */
package com.ur.program.waypoint.infrastructure;

import static com.ur.program.Components.typeInDialog;
import static com.ur.program.ProgramStart.onEdt;
import static com.ur.program.waypoint.Waypoints.button;
import static com.ur.program.waypoint.Waypoints.click;
import static com.ur.program.waypoint.Waypoints.settle;
import static com.ur.program.waypoint.Waypoints.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.move.MoveTab;
import com.ur.move.automove.AutoMoveTab;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.program.Components;
import com.ur.program.ProgramStart;
import com.ur.program.internal.TextResource;
import com.ur.resources.IllustrationImageResource;
import com.ur.swing.CardPanel;

import gui.main.MainPanel;
import gui.program.EntityFactory;
import gui.program.PatternNode;
import gui.program.position.WaypointNode;
import gui.tools.LanguagePack;

import javax.swing.JLabel;

import org.junit.Test;

/** J23 (G3): a pattern position's card shows the illustration of its index; rename, set and move here (through auto move). */
public class G3PositionCardTest {

  private static final Injector injector = ProgramStart.start(Generation.G3);

  /**
   * Copies the latest state so its other fields stay as they were, sets all six joints to the
   * value and publishes the copy.
   */
  private static void robotAt(double joint) {
    RobotState robot = new RobotState(RobotState.getLatestRobotState());
    robot.jointPosition = new JointPositionVector(joint, joint, joint, joint, joint, joint);
    RobotState.setLatestRobotState(robot);
  }

  /**
   * Compares icons by identity, so it relies on the image resource returning the same instance
   * each time it is called.
   */
  private static boolean shows(CardPanel card, Object icon) {
    return Components.all(card, JLabel.class).stream().anyMatch(label -> label.getIcon() == icon);
  }

  @Test
  public void showsTheIllustrationOfItsIndexAndSetsThePosition() {
    TextResource text = injector.getInstance(TextResource.class);
    PatternNode pattern = new PatternNode();
    show(injector, pattern);
    // LINE makes the pattern's positions; child 1 is the end position.
    onEdt(() -> injector.getInstance(EntityFactory.class).setDimensionalityAndAdjustNodes(pattern, PatternNode.Type.LINE));
    WaypointNode end = (WaypointNode) pattern.getChildAt(1);
    CardPanel card = show(injector, end);
    assertTrue(card instanceof G3PositionCard);
    assertTrue(shows(card, IllustrationImageResource.grid2pos1d()));
    // Showing child 0 refreshes the card object already held in card, which then shows the
    // first-position illustration.
    show(injector, (WaypointNode) pattern.getChildAt(0));
    assertTrue(shows(card, IllustrationImageResource.grid1pos1d()));

    show(injector, end);
    // The rename dialog is answered with "LineEnd"; settle lets the rename finish before the name
    // is read.
    typeInDialog(button(card, LanguagePack.getText("Rename"))::doClick, "LineEnd");
    settle();
    assertEquals("LineEnd", end.getName());

    robotAt(0.3);
    // Specifying the position opens the move tab; its OK copies the robot's joints (0.3) into the
    // node.
    click(card, text.specifyThePosition());
    MainPanel main = injector.getInstance(MainPanel.class);
    onEdt(((MoveTab) main.getCurrentCard())::ok);
    settle();
    JointPositionVector taught = new JointPositionVector(0.3, 0.3, 0.3, 0.3, 0.3, 0.3);
    assertEquals(taught, end.getJointPositionVector());
    // The robot is moved to 1 so that moving to the taught 0.3 is a real move.
    robotAt(1);
    click(card, LanguagePack.getText("Move_robot_here"));
    // On G3, "Move robot here" for a pattern position opens the auto move tab instead of moving at
    // once.
    assertTrue(main.getCurrentCard() instanceof AutoMoveTab);
    onEdt(((AutoMoveTab) main.getCurrentCard())::move);
    assertEquals(taught, RobotState.getLatestRobotState().jointPosition);
  }
}
