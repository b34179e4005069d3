/*
 * Checks the Timer card for both generations. An assignment variable named "counter" is shown
 * first so that the name is in use. The timer node's card then makes a timer variable, refuses
 * "counter" as a rename and accepts "cycle", keeping the same variable. The start, stop and reset
 * buttons each set the node's action. A second timer node picks the first timer's variable and is
 * stopped, without changing the first node's action.
 */
package com.ur.program.nodes.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.program.Components;
import com.ur.program.ProgramStart;
import com.ur.swing.CardPanel;
import com.ur.view.variables.core.Variable;

import gui.commandpanels.TimerCard;
import gui.program.AssignmentNode;
import gui.program.TimerNode;
import gui.program.TimerNode.TimerAction;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.Test;

/** J29: the Timer card makes, picks or renames the timer variable; start/stop/reset set the node's action. */
public class TimerCardTest {

  private void editsTheNode(Generation generation, Class<?> cardClass) {
    Injector injector = ProgramStart.start(generation);
    AssignmentNode assignment = new AssignmentNode();
    assignment.setVariable(new Variable("counter"));
    // Showing this card makes "counter" a name in use, so the rename below can be refused.
    Components.showCardOf(injector, assignment);
    TimerNode node = new TimerNode();
    CardPanel card = Components.showCardOf(injector, node);
    assertSame(cardClass, card.getClass());

    JComboBox<?> variables = Components.named(card, TimerCard.VARIABLE_SELECTOR, JComboBox.class);
    JButton rename = Components.named(card, TimerCard.RENAME_VARIABLE, JButton.class);
    // Without a variable there is nothing to rename, so the button starts disabled.
    assertFalse("nothing to rename yet", rename.isEnabled());
    // Index 0 is the new-timer entry, and choosing it creates the node's variable and enables
    // rename.
    ProgramStart.onEdt(() -> variables.setSelectedIndex(0));
    Variable timer = node.getVariable();
    assertNotNull("<New timer> makes a variable", timer);
    assertSame(timer, variables.getSelectedItem());
    assertTrue(rename.isEnabled());

    // The refusal dialog stays showing, and Cancel dismisses it without changing the name.
    assertTrue("a used name is refused", Components.typeInDialog(rename::doClick, "counter").isShowing());
    Components.answerDialog(() -> { }, "Cancel");
    assertFalse(Components.typeInDialog(rename::doClick, "cycle").isShowing());
    assertEquals("cycle", node.getVariableName());
    assertSame(timer, node.getVariable());

    for (TimerAction action : new TimerAction[] {TimerAction.START, TimerAction.STOP, TimerAction.RESET}) {
      // Each action is paired with its button's component name.
      String name = action == TimerAction.START ? TimerCard.START_TIMER : action == TimerAction.STOP ? TimerCard.STOP_TIMER : TimerCard.RESET_TIMER;
      ProgramStart.onEdt(Components.named(card, name, AbstractButton.class)::doClick);
      assertEquals(action, node.getTimerAction());
    }

    TimerNode stop = new TimerNode();
    CardPanel second = Components.showCardOf(injector, stop);
    JComboBox<?> picker = Components.named(second, TimerCard.VARIABLE_SELECTOR, JComboBox.class);
    // The second node picks the first timer's variable from its own selector, so both nodes share
    // one `Variable`.
    ProgramStart.onEdt(() -> picker.setSelectedItem(timer));
    assertSame("the first timer's variable is picked", timer, stop.getVariable());
    ProgramStart.onEdt(Components.named(second, TimerCard.STOP_TIMER, AbstractButton.class)::doClick);
    assertEquals(TimerAction.STOP, stop.getTimerAction());
    // The first node keeps RESET, the last action clicked in the loop.
    assertEquals(TimerAction.RESET, node.getTimerAction());
  }

  @Test(timeout = 120000)
  public void g5() {
    editsTheNode(Generation.G5, G5TimerCard.class);
  }

  @Test(timeout = 120000)
  public void g3() {
    editsTheNode(Generation.G3, G3TimerCard.class);
  }
}
