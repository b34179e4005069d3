/*
 * Checks the G5 Program card's check boxes against the program tree. The loop box flips run-once
 * each click. "Before Start" inserts a `BeforeStartNode` just before main or removes it. "Initial
 * variables" puts an `InitVariablesNode` first and enables init variables on main, or removes it.
 * Each box removes only its own node, and when both are gone the root holds main alone.
 */
package com.ur.program.nodes.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.program.Components;
import com.ur.program.ProgramStart;
import com.ur.program.internal.TextResource;
import com.ur.swing.CardPanel;

import gui.polyscope.DashBoard;
import gui.program.BeforeStartNode;
import gui.program.InitVariablesNode;
import gui.program.MainProgram;
import gui.program.ProgramRootNode;

import javax.swing.JCheckBox;

import org.junit.Test;

/** J33: the G5 Program card adds/removes the BeforeStart and init-variables nodes and sets run once or loop. */
public class G5ProgramCardTest {

  /**
   * Set before `click` is used.
   */
  private CardPanel card;

  private void click(String text) {
    // The check box is found by its visible text, so the labels from `TextResource` must match the
    // card's.
    ProgramStart.onEdt(Components.all(card, JCheckBox.class).stream().filter(each -> text.equals(each.getText())).findFirst().get()::doClick);
  }

  @Test(timeout = 120000)
  public void checkboxesEditTheProgram() {
    Injector injector = ProgramStart.start(Generation.G5);
    TextResource text = injector.getInstance(TextResource.class);
    ProgramRootNode root = DashBoard.getProgram();
    MainProgram main = root.getMainProgram();
    card = Components.showCardOf(injector, main);
    assertSame(G5ProgramCard.class, card.getClass());

    // The starting value is read so that two clicks can be checked to flip it and then restore it.
    boolean once = main.isRunOnlyOnce();
    click(text.programLoopsForever());
    assertEquals(!once, main.isRunOnlyOnce());
    click(text.programLoopsForever());
    assertEquals(once, main.isRunOnlyOnce());

    click(text.addBeforeStart());
    // Before Start sits directly before main, at main's index minus 1.
    assertTrue(root.getChildAt(root.getIndex(main) - 1) instanceof BeforeStartNode);
    click(text.setInitialVariable());
    assertTrue(root.getChildAt(0) instanceof InitVariablesNode);
    assertTrue(main.isInitVarsEnabled());
    // Init variables, Before Start and main make three children.
    assertEquals(3, root.getChildCount());

    click(text.addBeforeStart());
    assertFalse(root.hasBeforeStart());
    assertTrue("the init node stays", root.getChildAt(0) instanceof InitVariablesNode);
    click(text.addBeforeStart());
    click(text.setInitialVariable());
    assertFalse(root.hasInitVariables());
    assertFalse(main.isInitVarsEnabled());
    assertTrue("Before Start stays", root.hasBeforeStart());
    click(text.addBeforeStart());
    assertEquals(1, root.getChildCount());
    // After the removals, main is the selected node.
    assertSame(main, root.getComponent(com.ur.polyscope.program.nodes.ProgramSelectionModel.class).getCurrentNode());
  }
}
