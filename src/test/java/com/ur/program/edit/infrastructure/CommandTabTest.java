/*
 * Checks, on one G5 host shared by all tests, which card the Command tab shows for a node and how
 * program mode changes that card's controls. Components.showCardOf displays a node and returns its
 * card, while shownWrapper reads the wrapper the flippable panel currently shows around that card.
 * Each mode change is checked by showing another node and then the waypoint again, so the card is
 * re-entered under the new mode. The second test restores Normal mode in a finally block so a
 * failure does not leave later tests read-only.
 */
package com.ur.program.edit.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.polyscope.program.ProgramModeHolder.ProgramMode;
import com.ur.program.Components;
import com.ur.program.ProgramStart;
import com.ur.program.nodes.infrastructure.G5EmptyCard;
import com.ur.program.waypoint.infrastructure.G5WaypointCard;
import com.ur.swing.CardPanel;
import com.ur.swing.flippable.FlippablePanel;

import gui.commandpanels.WaypointCard;
import gui.installation.naming.NotificationFacade;
import gui.program.CommentNode;
import gui.program.EntityFactory;
import gui.program.PlaceholderNode;
import gui.program.position.WaypointNode;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

/** J3 (G5): selecting a node in the tree shows its card on the Command tab; a read-only program disables the card's controls. */
public class CommandTabTest {

  /**
   * Started once and shared by every test, so each test must leave the mode Normal for the next
   * one.
   */
  private static Injector injector;

  @BeforeClass
  public static void start() {
    injector = ProgramStart.start(Generation.G5);
  }

  /**
   * The Command tab's first child is the flippable panel; its current card is the wrapper around
   * the node card, not the node card itself.
   */
  private static CardPanel shownWrapper() {
    return ((FlippablePanel) CommandTab.getInstance().getComponent(0)).getCurrentCard();
  }

  /**
   * Matches the InternalName value of a button's action; buttons without an action are skipped,
   * and a miss fails the test.
   */
  private static AbstractButton button(CardPanel card, String internalName) {
    for (AbstractButton each : Components.all(card, AbstractButton.class)) {
      if (each.getAction() != null && internalName.equals(each.getAction().getValue("InternalName"))) {
        return each;
      }
    }
    throw new AssertionError("no button " + internalName);
  }

  /**
   * Showing, enabled buttons, excluding those marked ignore-read-only; in read-only mode the
   * expected result is an empty list.
   */
  private static List<AbstractButton> otherEnabledButtons(CardPanel card) {
    List<AbstractButton> enabled = new ArrayList<AbstractButton>();
    for (AbstractButton each : Components.all(card, AbstractButton.class)) {
      if (each.isShowing() && each.isEnabled() && !Boolean.TRUE.equals(each.getClientProperty("ignore-read-only"))) {
        enabled.add(each);
      }
    }
    return enabled;
  }

  @Test
  public void selectedNodeShowsItsCardReadOnlyDisablesAllButSetAndMoveHere() {
    WaypointNode waypoint = injector.getInstance(EntityFactory.class).createWaypointNode();
    CardPanel card = Components.showCardOf(injector, waypoint);
    assertTrue(card instanceof G5WaypointCard);
    assertSame(waypoint, card.getNode());
    assertTrue(shownWrapper() instanceof ProgramNodeReadOnlyPanelWrapper);
    assertTrue(card.isShowing());
    // Records the editable buttons in Normal mode so the end of the test can compare against them.
    List<AbstractButton> editable = otherEnabledButtons(card);
    assertFalse(editable.isEmpty());

    injector.getInstance(ProgramModeHolder.class).setMode(ProgramMode.ReadOnly);
    // Showing a Comment and then the waypoint re-enters the same card instance under read-only
    // mode.
    Components.showCardOf(injector, new CommentNode());
    assertSame(card, Components.showCardOf(injector, waypoint));
    // Set and Move-here stay enabled in read-only mode, while every other showing button without
    // the marker is disabled.
    assertTrue(button(card, WaypointCard.SET_WAYPOINT).isEnabled());
    assertTrue(button(card, WaypointCard.MOVE_ROBOT_HERE).isEnabled());
    assertEquals("[]", otherEnabledButtons(card).toString());

    injector.getInstance(ProgramModeHolder.class).setMode(ProgramMode.Normal);
    Components.showCardOf(injector, new CommentNode());
    Components.showCardOf(injector, waypoint);
    // Back in Normal mode, the same buttons are enabled again, in the same order.
    assertEquals(editable, otherEnabledButtons(card));
  }

  @Test
  public void sameKindOfNodeReentersTheShownCardAndTheFacadeRefreshesIt() {
    WaypointNode first = injector.getInstance(EntityFactory.class).createWaypointNode();
    WaypointNode second = injector.getInstance(EntityFactory.class).createWaypointNode();
    CardPanel card = Components.showCardOf(injector, first);
    CardPanel wrapper = shownWrapper();
    // A second waypoint reuses both the node card and its wrapper, now bound to the second node.
    assertSame(card, Components.showCardOf(injector, second));
    assertSame(wrapper, shownWrapper());
    assertSame(second, card.getNode());
    assertFalse(otherEnabledButtons(card).isEmpty());

    // the naming code asks the Command tab to show the selected node again: it re-enters the card (now read-only)
    injector.getInstance(ProgramModeHolder.class).setMode(ProgramMode.ReadOnly);
    try {
      // The empty EDT task queued after updateCommandTab lets any follow-up work it queued run
      // before the buttons are read.
      ProgramStart.onEdt(() -> injector.getInstance(NotificationFacade.class).updateCommandTab());
      ProgramStart.onEdt(() -> { });
      assertEquals("[]", otherEnabledButtons(card).toString());
    } finally {
      injector.getInstance(ProgramModeHolder.class).setMode(ProgramMode.Normal);
    }
  }

  /** J34 (G5): an empty line shows the empty card, which asks for a node from the node list. */
  @Test
  public void emptyLineShowsTheEmptyCard() {
    // A placeholder gets the G5 empty card, and a Comment shown afterwards gets a different card.
    CardPanel card = Components.showCardOf(injector, new PlaceholderNode());
    assertTrue(card instanceof G5EmptyCard);
    assertTrue(Components.all(card, JLabel.class).get(0).getText().contains("Select a node from the node list"));
    assertNotSame(card, Components.showCardOf(injector, new CommentNode()));
  }
}
