/*
 * Holds the Set-card tests that both generations share. Each subclass fills the static injector
 * and names the card class it expects. The first test drives each action of a fresh SetNode's card
 * through its named lists, text fields and radio button, checking after each step that the node
 * took that action's type and values. The second test checks that the output parts keep separate
 * pin selections and that the placeholder entry removes the output. Small helpers fetch a list by
 * name, pick an index in it, and type into a field after asserting that the field is enabled.
 */
package com.ur.program.nodes.setnode.infrastructure;

import static com.ur.program.Components.named;
import static com.ur.program.ProgramStart.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.program.Components;
import com.ur.swing.CardPanel;
import com.ur.view.variables.core.Variable;

import gui.program.AssignmentNode;
import gui.program.setnode.SetNode;
import gui.program.setnode.SetNode.Type;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.Test;

/** J27 for both generations: each action of the Set card and its values set the node. */
public abstract class SetCardChecks {

  protected static Injector injector;

  protected abstract Class<?> setCard();

  private static JComboBox<?> combo(CardPanel card, String name) {
    return named(card, name, JComboBox.class);
  }

  private static void pick(CardPanel card, String name, int index) {
    onEdt(() -> combo(card, name).setSelectedIndex(index));
  }

  private static void type(CardPanel card, String name, String text) {
    JTextField field = named(card, name, JTextField.class);
    // When the field is disabled the test fails here, with the field's name as the message, before
    // any value is checked.
    assertTrue(name, field.isEnabled());
    onEdt(() -> {
      // setText replaces the whole content, and postActionEvent fires the action listeners as
      // Enter does.
      field.setText(text);
      field.postActionEvent();
    });
  }

  @Test
  public void eachActionAndItsValuesSetTheNode() {
    // The increment step later selects counter in the variable list. The assignment node shown
    // here is the only place the test brings that variable into the program.
    Variable counter = new Variable("counter");
    AssignmentNode assignment = new AssignmentNode();
    assignment.setVariable(counter);
    Components.showCardOf(injector, assignment);
    SetNode node = new SetNode();
    CardPanel card = Components.showCardOf(injector, node);
    assertTrue(setCard().isInstance(card));

    // Index 0 is the placeholder, so index 2 gives digital_out[1]; value index 1 sets the digital
    // value 1.
    pick(card, "ActionCard.digitalOutputSelection", 2);
    pick(card, "ActionCard.digitalOutputValue", 1);
    assertEquals(Type.DIGITAL_OUTPUT_ACTION, node.getType());
    assertEquals("digital_out[1]", node.getDigitalOutput().getName());
    assertEquals(1, node.getDigitalValue());

    // Picking an output in another part switches the node's type to that part's action.
    pick(card, "ActionCard.analogOutputSelection", 1);
    type(card, "ActionCard.analogValue", "12");
    assertEquals(Type.ANALOG_OUTPUT_ACTION, node.getType());
    assertEquals("analog_out[0]", node.getAnalogOutput().getName());
    assertEquals(12, node.getAnalogValue(), 1e-9);

    // Index 3 gives digital_out[2]. The pulse time 0.25 is read back in seconds.
    pick(card, "ActionCard.singleDigitalPulseSelection", 3);
    type(card, "ActionCard.singleDigitalPulseTime", "0.25");
    assertEquals(Type.SINGLE_DIGITAL_PULSE, node.getType());
    assertEquals("digital_out[2]", node.getSingleDigitalPulseActionState().getPin().getName());
    assertEquals(0.25, node.getSingleDigitalPulseActionState().getTime().getSeconds(), 1e-9);

    // Index 1 gives digital_out[0] as the target of the expression.
    pick(card, "ActionCard.outputExpressionSelection", 1);
    type(card, "ActionCard.outputExpressionValue", "not digital_in[0]");
    assertEquals(Type.EXPRESSION_OUTPUT_ACTION, node.getType());
    assertEquals("digital_out[0]", node.getDigitalExpressionOutput().getName());
    assertEquals("not digital_in[0]", node.getExpression().toString());

    JComboBox<?> variables = combo(card, "ActionCard.incrementVariableSelection");
    // Counter is selected as an object, so assertSame can check that the node holds that very
    // Variable.
    onEdt(() -> variables.setSelectedItem(counter));
    assertEquals(Type.INCREMENT_VARIABLE, node.getType());
    assertSame(counter, node.getIncrementVariable());

    onEdt(() -> named(card, "ActionCard.noAction", JRadioButton.class).doClick());
    assertEquals(Type.NO_ACTION, node.getType());
    // Choosing no action also clears the increment variable.
    assertNull(node.getIncrementVariable());
  }

  /** Each output part has its own pin list; the placeholder entry takes the output away again and locks the value. */
  @Test
  public void outputPartsKeepTheirOwnSelection() {
    SetNode node = new SetNode();
    CardPanel card = Components.showCardOf(injector, node);
    // After index 4 on the digital-output list, the single-pulse list is still at its placeholder
    // index 0, so the two parts do not share one selection.
    pick(card, "ActionCard.digitalOutputSelection", 4);
    assertEquals(0, combo(card, "ActionCard.singleDigitalPulseSelection").getSelectedIndex());
    assertTrue(combo(card, "ActionCard.digitalOutputValue").isEnabled());

    // Going back to index 0 removes the node's digital output and disables its value list.
    pick(card, "ActionCard.digitalOutputSelection", 0);
    assertNull(node.getDigitalOutput());
    assertFalse(combo(card, "ActionCard.digitalOutputValue").isEnabled());
  }
}
