/*
 * Checks waypoint naming in a G5 program that shares one injector. Adding two waypoints through
 * the add-waypoint action must give different names. Renaming waypoints inside a shown Move must
 * link them by a shared name and spread a new name across the linked group. Waypoints are built by
 * the entity factory with distinct positions and placed under a Move that is shown before the
 * renames run.
 */
package com.ur.program.waypoint.domain;

import static com.ur.program.ProgramStart.onEdt;
import static com.ur.program.waypoint.Waypoints.move;
import static com.ur.program.waypoint.Waypoints.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.program.ProgramStart;
import com.ur.view.actions.AddNodeActionFactory;

import gui.program.EntityFactory;
import gui.program.MoveNode;
import gui.program.position.WaypointNode;

import javax.swing.Action;

import org.junit.Test;

/** J20 (G5): new waypoints get unique names; a name shared by linked waypoints links the renamed one, renaming one renames its links. */
public class WaypointNamingStrategyTest {

  private static final Injector injector = ProgramStart.start(Generation.G5);

  private static WaypointNode waypoint(String name, double x) {
    WaypointNode node = injector.getInstance(EntityFactory.class).createWaypointNode();
    node.setName(name);
    // x fills all six joints and the tool's first coordinate, so each waypoint built here gets a
    // different position.
    node.setJointAndToolPosition(new JointPositionVector(x, x, x, x, x, x), new Pose6d(x, 0, 0, 0, 0, 0));
    return node;
  }

  @Test
  public void newWaypointsGetDifferentNames() {
    MoveNode move = move();
    // The Move is shown first, and the two add actions then give it the two children compared
    // below.
    show(injector, move);
    Action add = injector.getInstance(AddNodeActionFactory.class).createAddWaypointNodeAction();
    onEdt(() -> add.actionPerformed(null));
    onEdt(() -> add.actionPerformed(null));
    assertEquals(2, move.getChildCount());
    // The names are compared through toString.
    assertNotEquals(move.getChildAt(0).toString(), move.getChildAt(1).toString());
  }

  @Test
  public void linkedNamesStayShared() {
    WaypointNode first = waypoint("First", 0.1);
    WaypointNode second = waypoint("Second", 0.2);
    WaypointNode third = waypoint("Third", 0.3);
    WaypointNode relative = waypoint("Rel", 0.4);
    relative.setPositionNodeType(PositionNodeType.RELATIVE);
    WaypointNode copy = waypoint("Rel", 0.5);
    show(injector, move(first, second, third, relative, copy));

    // Renaming second to a name that first holds links the two. third, taking the same name, ends
    // up linked to both.
    onEdt(() -> second.setName("First"));
    assertTrue(second.isLinkedTo(first));
    onEdt(() -> third.setName("First"));
    assertTrue(third.isLinkedTo(first) && third.isLinkedTo(second));

    // Renaming one member renames each linked waypoint, and first and third stay linked under the
    // new name Place.
    onEdt(() -> second.setName("Place"));
    assertEquals("Place", first.getName());
    assertEquals("Place", third.getName());
    assertTrue(first.isLinkedTo(third));

    // Rel is held by the relative waypoint: copy is not linked to it but renamed Rel_1. A second
    // request for Rel leaves it at Rel_1 and does not move it on to Rel_2.
    onEdt(() -> copy.setName("Rel"));
    assertEquals("Rel_1", copy.getName());
    onEdt(() -> copy.setName("Rel"));
    assertEquals("Rel_1", copy.getName());
    assertFalse(copy.isLinkedTo(relative));
  }
}
