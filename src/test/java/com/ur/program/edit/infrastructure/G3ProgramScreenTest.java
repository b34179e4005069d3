/*
 * Checks the G3 program screen on one host and window shared by all tests, run in name order
 * because each starts from the state the earlier ones left. a_ needs no program yet, and c_
 * creates the program that the later tests find in DashBoard. showCardOf displays a node on the
 * Command tab and returns its card. Tabs are switched through toggle buttons named tab. plus the
 * tab text, and the shown tab is read with helpers from ProgramScreenTabsTest.
 */
package com.ur.program.edit.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.polyscope.program.ProgramModeHolder.ProgramMode;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.program.Components;
import com.ur.program.ProgramStart;
import com.ur.program.nodes.infrastructure.G3EmptyCard;
import com.ur.program.waypoint.infrastructure.G3WaypointCard;
import com.ur.swing.CardPanel;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.view.variables.G3VariableValuesTab;

import gui.commandpanels.WaitCard;
import gui.commandpanels.WaypointCard;
import gui.main.HostWindow;
import gui.polyscope.DashBoard;
import gui.polyscope.program.G3GraphicsTab;
import gui.polyscope.program.ProgramPanel;
import gui.polyscope.program.StructureTab;
import gui.program.CommentNode;
import gui.program.EntityFactory;
import gui.program.PlaceholderNode;
import gui.program.SuppressedNode;
import gui.program.WaitNode;
import gui.program.position.WaypointNode;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JToggleButton;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** G3 program screen: no card before a program (J3/J34), the four tabs (J4), the empty card of a new program's <empty> line (J34), Unsuppress (J9), read-only waypoint card (J3). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class G3ProgramScreenTest {

  /**
   * Shared by all tests; the state one test leaves is the starting state of the next.
   */
  private static Injector injector;
  private static ProgramPanel panel;
  private static JFrame frame;

  @BeforeClass
  public static void start() throws Exception {
    injector = ProgramStart.start(Generation.G3);
    frame = HostWindow.show(injector);
    panel = injector.getInstance(ProgramPanel.class);
    // The empty EDT task lets the window's start-up events finish before the first test runs.
    ProgramStart.onEdt(() -> { });
  }

  /**
   * Matches visible text, unlike the InternalName lookups used for other cards.
   */
  private static AbstractButton buttonWithText(CardPanel card, String text) {
    for (AbstractButton each : Components.all(card, AbstractButton.class)) {
      if (text.equals(each.getText())) {
        return each;
      }
    }
    throw new AssertionError("no button " + text);
  }

  @Test
  public void a_startWithoutProgramShowsNoCard() {
    // Before any program exists, the Command tab is showing, but its flippable panel has no
    // current card and no CardPanel child is showing.
    assertNull(DashBoard.getProgram());
    FlippablePanel commandPanel = (FlippablePanel) CommandTab.getInstance().getComponent(0);
    assertNull(commandPanel.getCurrentCard());
    assertTrue(CommandTab.getInstance().isShowing());
    for (Component each : commandPanel.getComponents()) {
      assertFalse(each + " shows", each instanceof CardPanel && each.isShowing());
    }
  }

  @Test
  public void b_fourTabs() {
    assertEquals("[Command, Graphics, Structure, Variables]", ProgramScreenTabsTest.tabTexts(panel).toString());
    // cards and tabs are parallel arrays, so clicking tab i must show cards[i]; Command comes
    // last, leaving the later tests on the Command tab.
    Class<?>[] cards = {G3GraphicsTab.class, StructureTab.class, G3VariableValuesTab.class, CommandTab.class};
    String[] tabs = {"Graphics", "Structure", "Variables", "Command"};
    for (int i = 0; i < tabs.length; i++) {
      // A fresh local in each pass gives the lambda an effectively final value to capture.
      String tab = "tab." + tabs[i];
      ProgramStart.onEdt(() -> Components.named(panel, tab, JToggleButton.class).doClick());
      assertSame(cards[i], ProgramScreenTabsTest.shownTab(panel));
      assertTrue(panel.getRightCards().getCurrentCard().isShowing());
    }
  }

  @Test
  public void c_newProgramsEmptyLineShowsEmptyCardWhoseStructureButtonFlipsToTheStructureTab() {
    // The first item of the first menu's first submenu creates the new program, whose <empty> line
    // is the main program's first child.
    ProgramStart.onEdt(((JMenu) frame.getJMenuBar().getMenu(0).getItem(0)).getItem(0)::doClick);
    CardPanel card = Components.showCardOf(injector, (PlaceholderNode) DashBoard.getProgram().getMainProgram().getChildAt(0));
    assertTrue(card instanceof G3EmptyCard);
    // The empty card's Structure button flips to the Structure tab and selects its toggle.
    ProgramStart.onEdt(() -> buttonWithText(card, "Structure").doClick());
    assertSame(StructureTab.class, ProgramScreenTabsTest.shownTab(panel));
    assertTrue(Components.named(panel, "tab.Structure", JToggleButton.class).isSelected());
    assertTrue(panel.getRightCards().getCurrentCard().isShowing());
    // Switches back to Command so the later tests show cards on a visible tab.
    ProgramStart.onEdt(() -> Components.named(panel, "tab.Command", JToggleButton.class).doClick());
  }

  @Test
  public void d_unsuppressBringsTheNodeBack() {
    // The index is taken before Unsuppress so the restored Wait can be checked at the same
    // position.
    SuppressedNode suppressed = SuppressedCardTest.suppressedWait(injector);
    WaitNode wait = (WaitNode) suppressed.getSuppressedNode();
    int index = suppressed.getParent().getIndex(suppressed);
    CardPanel card = Components.showCardOf(injector, suppressed);
    assertTrue(card instanceof G3SuppressedCard);
    ProgramStart.onEdt(() -> buttonWithText(card, "Unsuppress").doClick());
    // Flushes EDT work queued by the click before the checks.
    ProgramStart.onEdt(() -> { });
    assertSame(DashBoard.getProgram().getMainProgram(), wait.getParent());
    assertEquals(index, wait.getParent().getIndex(wait));
    assertSame(wait, DashBoard.getProgram().getComponent(ProgramSelectionModel.class).getCurrentNode());
    // The Command tab then shows the Wait's card as the first child of the current wrapper.
    assertTrue(((FlippablePanel) CommandTab.getInstance().getComponent(0)).getCurrentCard().getComponent(0) instanceof WaitCard);
  }

  @Test
  public void e_readOnlyWaypointCardKeepsSetAndMoveHere() {
    WaypointNode waypoint = injector.getInstance(EntityFactory.class).createWaypointNode();
    CardPanel card = Components.showCardOf(injector, waypoint);
    assertTrue(card instanceof G3WaypointCard);
    // Records whether the edit-pose button starts enabled, so Normal mode is later compared with
    // that value rather than with true.
    JButton editPose = Components.named(card, "changeThisWaypointButton", JButton.class);
    boolean editable = editPose.isEnabled();
    injector.getInstance(ProgramModeHolder.class).setMode(ProgramMode.ReadOnly);
    // Showing a Comment and then the waypoint re-enters the card in read-only mode.
    Components.showCardOf(injector, new CommentNode());
    Components.showCardOf(injector, waypoint);
    assertTrue(Components.named(card, WaypointCard.SET_WAYPOINT, JButton.class).isEnabled());
    assertTrue(Components.named(card, WaypointCard.MOVE_ROBOT_HERE, JButton.class).isEnabled());
    assertFalse(editPose.isEnabled());
    // Every combo box on the card must be disabled in read-only mode.
    for (JComboBox<?> each : Components.all(card, JComboBox.class)) {
      assertFalse(each.isEnabled());
    }
    // Normal mode is restored and the card re-entered, so the edit-pose button returns to its
    // starting state.
    injector.getInstance(ProgramModeHolder.class).setMode(ProgramMode.Normal);
    Components.showCardOf(injector, new CommentNode());
    Components.showCardOf(injector, waypoint);
    assertEquals(editable, editPose.isEnabled());
  }
}
