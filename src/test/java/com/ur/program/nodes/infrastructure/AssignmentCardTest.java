/*
 * Checks the Assignment card for both generations. An earlier node named "counter" is shown first
 * so that the name is in use. A fresh node's card then makes a variable, refuses the used name on
 * rename, accepts a free one and switches to the other variable. It also takes an expression and
 * toggles the value source between expression and operator. A second node with operator settings
 * is shown on the same card instance, which must show that node's state and edit its message
 * inline on G5 or through a typing dialog on G3. Finally every label holding markup must be HTML.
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
import com.ur.program.internal.TextResource;
import com.ur.swing.CardPanel;
import com.ur.view.variables.core.Variable;

import gui.commandpanels.AssignmentCard;
import gui.program.AssignmentNode;
import gui.program.AssignmentNode.OperatorValueType;
import gui.program.AssignmentNode.ValueSource;

import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.Test;

/** J28: the Assignment card picks or makes the variable, renames it (a used name refused), and takes an expression or the operator's value. */
public class AssignmentCardTest {

  private void editsTheNode(Generation generation, Class<?> cardClass) {
    Injector injector = ProgramStart.start(generation);
    AssignmentNode other = new AssignmentNode();
    other.setVariable(new Variable("counter"));
    // Showing the first node's card makes "counter" a name in use for the rename check below.
    Components.showCardOf(injector, other);
    AssignmentNode node = new AssignmentNode();
    CardPanel card = Components.showCardOf(injector, node);
    assertSame(cardClass, card.getClass());

    JComboBox<?> variables = Components.named(card, AssignmentCard.VARIABLE_SELECTOR, JComboBox.class);
    // Index 0 is the new-variable entry, and choosing it creates a variable on the node.
    ProgramStart.onEdt(() -> variables.setSelectedIndex(0));
    Variable made = node.getVariable();
    assertNotNull("<New variable> makes one", made);
    assertSame(made, variables.getSelectedItem());

    JButton rename = Components.named(card, AssignmentCard.RENAME_VARIABLE, JButton.class);
    // `typeInDialog` clicks rename, types the name and returns the dialog. If the dialog is still
    // showing, the name was refused.
    JDialog refused = Components.typeInDialog(rename::doClick, "counter");
    assertTrue("a used name is refused", refused.isShowing());
    // Cancel dismisses the refusal and leaves the name unchanged.
    Components.answerDialog(() -> { }, "Cancel");
    assertEquals(made.getName(), node.getVariableName());
    assertFalse(Components.typeInDialog(rename::doClick, "total").isShowing());
    assertEquals("total", node.getVariableName());
    // Renaming keeps the same `Variable` object and changes only its name.
    assertSame(made, node.getVariable());

    ProgramStart.onEdt(() -> variables.setSelectedItem(other.getVariable()));
    assertSame(other.getVariable(), node.getVariable());

    JTextField expression = Components.named(card, AssignmentCard.EXPRESSION_FIELD, JTextField.class);
    ProgramStart.onEdt(() -> {
      expression.setText("counter + 1");
      expression.postActionEvent();
    });
    assertEquals("counter + 1", String.valueOf(node.getExpression()));
    assertEquals(ValueSource.EXPRESSION, node.getValueSource());

    // The value-source combobox has no name, so it is taken as the first combobox that is not the
    // variable selector. Index 1 is operator and index 0 is expression.
    JComboBox<?> source = (JComboBox<?>) Components.all(card, JComboBox.class).stream()
        .filter(each -> each != variables).findFirst().get();
    ProgramStart.onEdt(() -> source.setSelectedIndex(1));
    assertEquals(ValueSource.OPERATOR, node.getValueSource());
    TextResource text = injector.getInstance(TextResource.class);
    String decimal = text.assignmentOperatorADecimalNumber();
    // The radio button is matched by its visible text from `TextResource`.
    JRadioButton request = Components.all(card, JRadioButton.class).stream().filter(each -> decimal.equals(each.getText())).findFirst().get();
    ProgramStart.onEdt(request::doClick);
    assertEquals(OperatorValueType.FLOAT, node.getOperatorValueType());
    ProgramStart.onEdt(() -> source.setSelectedIndex(0));
    assertEquals(ValueSource.EXPRESSION, node.getValueSource());

    AssignmentNode asking = new AssignmentNode();
    asking.setVariable(new Variable("parts"));
    asking.setValueSource(ValueSource.OPERATOR);
    asking.setOperatorValueType(OperatorValueType.STRING);
    asking.setAssignmentOperatorMessage("How many?");
    // The card instance is reused for another node of the same kind, so it must refresh from that
    // node's settings.
    assertSame(card, Components.showCardOf(injector, asking));
    String string = text.assignmentOperatorATextString();
    assertTrue(Components.all(card, JRadioButton.class).stream().filter(each -> string.equals(each.getText())).findFirst().get().isSelected());
    JTextField message = card instanceof G5AssignmentCard ? ((G5AssignmentCard) card).getOperatorMessageField()
        : ((G3AssignmentCard) card).getOperatorMessageField();
    assertEquals("How many?", message.getText());
    // G5 edits the message inline and commits it with Enter. G3 opens a typing dialog on a click,
    // sent here as a `MOUSE_CLICKED` event.
    if (card instanceof G5AssignmentCard) {
      ProgramStart.onEdt(() -> {
        message.setText("Parts left?");
        message.postActionEvent();
      });
    } else {
      Components.typeInDialog(() -> message.dispatchEvent(new MouseEvent(message, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)), "Parts left?");
    }
    assertEquals("Parts left?", asking.getAssignmentOperatorMessage());
    // Swing renders markup only when the text starts with `<html>`, so a label with '<' and no
    // such prefix would show raw tags.
    assertTrue("labels show markup as HTML, not as text", Components.all(card, JLabel.class).stream()
        .allMatch(each -> each.getText() == null || !each.getText().contains("<") || each.getText().startsWith("<html>")));
  }

  @Test(timeout = 120000)
  public void g5() {
    editsTheNode(Generation.G5, G5AssignmentCard.class);
  }

  @Test(timeout = 120000)
  public void g3() {
    editsTheNode(Generation.G3, G3AssignmentCard.class);
  }
}
