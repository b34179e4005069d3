/*
 * Holds the wait-card test that both generations share. Each subclass sets the static injector and
 * supplies the expected card class and a way to find the no-wait button. The test opens the card
 * for a fresh WaitNode and walks through the wait kinds in turn: timer, digital input, analog
 * input, expression and no wait. After each step it reads the node back to check the type and
 * values that control wrote. The helpers type text as a user would and reach unnamed controls by
 * their position after a named one.
 */
package com.ur.program.nodes.infrastructure.waitnode;

import static com.ur.program.Components.all;
import static com.ur.program.Components.named;
import static com.ur.program.ProgramStart.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.program.Components;
import com.ur.swing.CardPanel;
import com.ur.view.gui.textfield.ExpressionField;

import gui.commandpanels.WaitCard;
import gui.program.WaitNode;
import gui.program.WaitNode.Type;

import java.awt.Component;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.Test;

/** J26 for both generations: each wait kind and its values set the Wait node. */
public abstract class WaitCardChecks {

  protected static Injector injector;

  protected abstract Class<?> waitCard();

  protected abstract JRadioButton noWaitButton(CardPanel card);

  /** Types over the field's text as a user does, and presses Enter. */
  protected static void type(JTextField field, String text) {
    onEdt(() -> {
      // Selecting everything first makes replaceSelection overwrite the whole text instead of
      // inserting at the caret. postActionEvent then fires the field's action listeners, as Enter
      // does.
      field.selectAll();
      field.replaceSelection(text);
      field.postActionEvent();
    });
  }

  /** The component k places after the named one in its row. */
  @SuppressWarnings("unchecked")
  protected static <T> T after(CardPanel card, String name, int k) {
    Component c = named(card, name, Component.class);
    // Searches the parent's children for the named component itself, then returns the sibling k
    // places later; for example, k = 1 on the digital-input list gives the Lo/Hi list. An index
    // past the last child makes getComponent throw.
    for (int i = 0; i < c.getParent().getComponentCount(); i++) {
      if (c.getParent().getComponent(i) == c) {
        return (T) c.getParent().getComponent(i + k);
      }
    }
    throw new AssertionError(name);
  }

  @Test
  public void eachWaitKindAndItsValuesSetTheNode() {
    WaitNode node = new WaitNode();
    CardPanel card = Components.showCardOf(injector, node);
    assertTrue(waitCard().isInstance(card));
    List<String> labels = all(card, JRadioButton.class).stream().map(JRadioButton::getText).collect(Collectors.toList());
    // The list and the set have the same size only if no two radio buttons share a label.
    assertEquals("each wait kind reads its own label: " + labels, labels.size(), new HashSet<String>(labels).size());

    JTextField time = named(card, WaitCard.INPUT_WAIT_TIME_IN_SECONDS, JTextField.class);
    type(time, "2.5");
    assertEquals(Type.TIMER_WAIT, node.getType());
    assertEquals(2.5, node.getWaitTime(), 1e-9);
    // Empty text is not a number, so the node keeps 2.5 and the field shows 2.5 again.
    type(time, ""); // not a number: nothing applied, the node's value shown again
    assertEquals(2.5, node.getWaitTime(), 1e-9);
    assertEquals("2.5", time.getText());

    // Index 0 is the placeholder and index 1 is digital_in[0], so index 2 selects digital_in[1].
    onEdt(() -> named(card, "selectDigitalInput.waitCard", JComboBox.class).setSelectedIndex(2));
    JComboBox<?> loHi = after(card, "selectDigitalInput.waitCard", 1);
    assertTrue(loHi.isEnabled());
    // Lo/Hi index 1 is the digital value 1 read back below.
    onEdt(() -> loHi.setSelectedIndex(1));
    assertEquals(Type.DIGITAL_SENSOR_WAIT, node.getType());
    assertEquals("digital_in[1]", node.getDigitalInput().getName());
    assertEquals(1, node.getDigitalValue());

    onEdt(() -> named(card, "selectAnalogInput.waitCard", JComboBox.class).setSelectedIndex(1));
    JComboBox<?> comparison = after(card, "selectAnalogInput.waitCard", 1);
    // Comparison index 1 is the "<" that appears in the node's text below.
    onEdt(() -> comparison.setSelectedIndex(1));
    // The second sibling after the analog-input list is the threshold field, which receives 7.5.
    type(after(card, "selectAnalogInput.waitCard", 2), "7.5");
    assertEquals(Type.ANALOG_SENSOR_WAIT, node.getType());
    assertEquals("analog_in[0]", node.getAnalogInput().getName());
    // Switching to the analog kind clears the digital input chosen before.
    assertNull(node.getDigitalInput());
    assertEquals("Wait analog_in[0]<7.5", node.toString());
    assertEquals(7.5, node.getAnalogValue(), 1e-9);

    // The first ExpressionField on the card holds the expression wait.
    type(all(card, ExpressionField.class).get(0), "digital_in[3] == True");
    assertEquals(Type.EXPRESSION_WAIT, node.getType());
    assertEquals("digital_in[3] == True", node.getExpression().toString());

    onEdt(() -> noWaitButton(card).doClick());
    assertEquals(Type.NO_WAIT, node.getType());
    // Choosing no wait also clears the expression.
    assertNull(node.getExpression());
  }
}
