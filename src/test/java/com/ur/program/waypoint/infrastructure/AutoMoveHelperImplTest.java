/*
 * Drives "Move robot here" for a relative waypoint through the auto move tab. The test builds a
 * waypoint whose from point (joints 0.5) differs from its to point (joints 1), so the tab's target
 * shows which point was picked. It then calls AutoMoveTab.move four times: powered off, running,
 * already there and with an empty target. It counts the commands recorded by
 * ControllerSocketSender after each call. Last, it calls AutoMoveHelperImpl directly with a tool
 * transform, a null transform and a distant pose.
 */
package com.ur.program.waypoint.infrastructure;

import static com.ur.program.ProgramStart.onEdt;
import static com.ur.program.waypoint.Waypoints.message;
import static com.ur.program.waypoint.Waypoints.move;
import static com.ur.program.waypoint.Waypoints.show;
import static com.ur.program.waypoint.Waypoints.typePanel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.automove.AutoMoveHelper;
import com.ur.move.automove.AutoMoveTab;
import com.ur.polyscope.initializerobot.RobotInitializationService;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;
import com.ur.program.ProgramStart;
import com.ur.program.internal.TextResource;
import com.ur.program.waypoint.Waypoints;
import com.ur.swing.CardPanel;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.hmc.ControllerSocketSender;

import gui.main.MainPanel;
import gui.program.EntityFactory;
import gui.program.position.WaypointNode;

import org.junit.Test;

/** J21: "Move robot here" to a relative waypoint's from point goes through auto move; undefined, not running and already-there targets are refused. */
public class AutoMoveHelperImplTest {

  /**
   * Started once for the class; the text resource, entity factory, main panel and helper all come
   * from this injector, so they share one program and one simulated robot state.
   */
  private static final Injector injector = ProgramStart.start(Generation.G5);

  @Test
  public void autoMovesOnlyToADefinedNewPositionOfARunningRobot() {
    TextResource text = injector.getInstance(TextResource.class);
    JointPositionVector from = new JointPositionVector(0.5, 0.5, 0.5, 0.5, 0.5, 0.5);
    WaypointNode node = injector.getInstance(EntityFactory.class).createWaypointNode();
    // The getting-from-position flag chooses which point the next setJointAndToolPosition writes:
    // on, it writes the from point (0.5); off, it writes the to point (1).
    node.setPositionNodeType(PositionNodeType.RELATIVE);
    node.setGettingFromPosition(true);
    node.setJointAndToolPosition(from, null);
    node.setGettingFromPosition(false);
    node.setJointAndToolPosition(new JointPositionVector(1, 1, 1, 1, 1, 1), null);
    show(injector, move(node));
    CardPanel card = show(injector, node);

    // Clearing here makes the later count of one cover only the auto move, not commands sent while
    // showing the cards.
    ControllerSocketSender.clearSentCommands();
    onEdt(Waypoints.button(typePanel(card), text.moveRobotHere())::doClick);
    // Lets the click's queued UI work finish before the current card is read.
    Waypoints.settle();
    MainPanel main = injector.getInstance(MainPanel.class);
    AutoMoveTab autoMove = (AutoMoveTab) main.getCurrentCard();
    // The target is the from point (0.5 joints), not the to point.
    assertEquals(from, autoMove.getNode());
    // While the robot is powered off, move returns false and asks the initialization service
    // exactly once instead of sending a command.
    RobotState.getLatestRobotState().robotMode = RobotMode.POWER_OFF;
    assertFalse(autoMove.move());
    assertEquals(1, injector.getInstance(RobotInitializationService.class).getInitializationRequests());
    RobotState.getLatestRobotState().robotMode = RobotMode.RUNNING;
    // Once running, move succeeds, exactly one command is recorded and the simulated joints end at
    // the from point.
    onEdt(() -> assertTrue(autoMove.move()));
    assertEquals(1, ControllerSocketSender.getSentCommands().size());
    assertEquals(from, RobotState.getLatestRobotState().jointPosition);

    // The robot now stands at the target, so a second move reports the already-there text.
    assertEquals(text.robotIsAlreadAtThisPosition(), message(autoMove::move));
    // An empty JointPositionVector as the tab's target makes the position undefined.
    onEdt(() -> main.switchTo(AutoMoveTab.class, new JointPositionVector()));
    assertEquals(text.undefinedPosition(), message(autoMove::move));
    // Neither refusal sent anything: the count is still the one command from the successful move.
    assertEquals(1, ControllerSocketSender.getSentCommands().size());

    AutoMoveHelperImpl helper = (AutoMoveHelperImpl) injector.getInstance(AutoMoveHelper.class);
    Pose6d tool = RobotState.getLatestRobotState().tool;
    assertEquals(text.robotIsAlreadAtThisPosition(), message(() -> helper.isReadyToTransitionToAutoMove(Pose6dTransformUtils.getTransform3D(tool))));
    // The cast picks the Transform3D overload for the null argument.
    assertEquals(text.undefinedPosition(), message(() -> helper.isReadyToTransitionToAutoMove((javax.media.j3d.Transform3D) null)));
    // A pose (0.4, 0, 0.3) away from the current tool pose is accepted.
    onEdt(() -> assertTrue(helper.isReadyToTransitionToAutoMove(Pose6dTransformUtils.getTransform3D(new Pose6d(0.4, 0, 0.3, 0, 3.14, 0)))));
  }
}
