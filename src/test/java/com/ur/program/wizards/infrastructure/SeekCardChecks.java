/*
 * Drives a seek node's wizard through its two cards for whichever generation a subclass picks. A
 * subclass starts the program into the static injector and names the two card classes. pick shows
 * the node's first card and checks its class. It then clicks the stack or destack button and
 * returns the card shown next. The tests type into that card's fields and check that the node took
 * each value.
 */
package com.ur.program.wizards.infrastructure;

import static com.ur.program.Components.all;
import static com.ur.program.ProgramStart.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.program.Components;
import com.ur.swing.CardPanel;
import com.ur.view.gui.textfield.ExpressionField;

import gui.program.StackNode;

import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.Test;

/** J25 for both generations: the new-seek card turns the node into a stack or destack, the seek card sets its values. */
public abstract class SeekCardChecks {

  protected static Injector injector;

  protected abstract Class<?> newSeekCard();

  protected abstract Class<?> seekCard();

  private static void type(JTextField field, String text) {
    // Sets the text and fires the field's action on the event thread, as pressing Enter would, so
    // the card's listener hands the value on to the node.
    onEdt(() -> {
      field.setText(text);
      field.postActionEvent();
    });
  }

  /** Speed, acceleration and item thickness, in that order. */
  private static List<JTextField> numberFields(CardPanel card) {
    return all(card, JTextField.class).stream().filter(f -> !(f instanceof ExpressionField)).collect(Collectors.toList());
  }

  private CardPanel pick(StackNode node, boolean destack) {
    CardPanel wizard = Components.showCardOf(injector, node);
    assertTrue(newSeekCard().isInstance(wizard));
    // The button named with the destack constant is the destack choice; when destack is false, the
    // first other button is taken. The G5 constant is used for both generations.
    JButton button = all(wizard, JButton.class).stream()
        .filter(b -> destack == G5NewSeekCard.SEEK_DESTACK.equals(b.getName())).findFirst().get();
    onEdt(button::doClick);
    CardPanel card = Components.shownCard();
    assertTrue(seekCard().isInstance(card));
    return card;
  }

  @Test
  public void destackThenSetsTheSeekValues() {
    StackNode node = new StackNode();
    CardPanel card = pick(node, true);
    assertEquals(StackNode.Type.DESTACK, node.getType());
    assertEquals(3, node.getChildCount());

    type(all(card, ExpressionField.class).get(0), "digital_in[0] == True");
    List<JTextField> fields = numberFields(card);
    // The node holds each of these values divided by a thousand: 100 gives 0.1, 800 gives 0.8 and
    // 12 gives 0.012, as the asserts below expect.
    type(fields.get(0), "100");
    type(fields.get(1), "800");
    type(fields.get(2), "12");
    List<JCheckBox> sequences = all(card, JCheckBox.class);
    onEdt(sequences.get(0)::doClick);
    onEdt(sequences.get(1)::doClick);
    assertEquals("digital_in[0] == True", node.getExpression().toString());
    assertEquals(0.1, node.getSpeed(), 1e-9);
    assertEquals(0.8, node.getAcceleration(), 1e-9);
    assertEquals(0.012, node.getItemThickness(), 1e-9);
    assertTrue(node.getHasBeforeStartSequence());
    assertTrue(node.getHasAfterEndSequence());
  }

  /** Stack; the item thickness is taken up to 3000 mm, a thicker one is refused: the node keeps its value, the field shows it again. */
  @Test
  public void stackAndItemThicknessRange() {
    StackNode node = new StackNode();
    CardPanel card = pick(node, false);
    assertEquals(StackNode.Type.STACK, node.getType());
    JTextField thickness = numberFields(card).get(2);
    type(thickness, "3000");
    assertEquals(3.0, node.getItemThickness(), 1e-9);
    type(thickness, "3000.5");
    assertEquals(3.0, node.getItemThickness(), 1e-9);
    assertEquals("3000", thickness.getText());
  }
}
