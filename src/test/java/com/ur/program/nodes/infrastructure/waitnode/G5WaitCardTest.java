/*
 * Runs the shared wait-card checks against the G5 generation and adds one G5-only test. Here the
 * no-wait radio button is found by its label text rather than by a component name. The extra test
 * checks two things: moving from the timer to a digital input drops the typed time, and the
 * placeholder entry of the digital-input list clears the input and disables the Lo/Hi list beside
 * it.
 */
package com.ur.program.nodes.infrastructure.waitnode;

import static com.ur.program.Components.all;
import static com.ur.program.Components.named;
import static com.ur.program.ProgramStart.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ur.i18n.TextResource;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.program.Components;
import com.ur.program.ProgramStart;
import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;

import gui.commandpanels.WaitCard;
import gui.program.WaitNode;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** J26 (G5): G5WaitCard with NoWaitPanel, TimerWaitPanel, WaitOnDigitalInputPanel, WaitOnAnalogInputPanel, WaitForExpressionViewPart. */
public class G5WaitCardTest extends WaitCardChecks {

  @BeforeClass
  public static void start() {
    injector = ProgramStart.start(Generation.G5);
  }

  @Override
  protected Class<?> waitCard() {
    return G5WaitCard.class;
  }

  @Override
  protected JRadioButton noWaitButton(CardPanel card) {
    // The label comes from the injected text resource, so the match follows the texts the running
    // view uses. findFirst().get() throws when no radio button carries that label.
    String noWait = injector.getInstance(ViewContext.class).getTextResource(TextResource.class).noWait();
    return all(card, JRadioButton.class).stream().filter(b -> noWait.equals(b.getText())).findFirst().get();
  }

  /** Leaving the timer puts the time back to 10 ms; the "<Digital In>" entry takes the input away and locks Lo/Hi. */
  @Test
  public void leavingAKindDropsItsValues() {
    WaitNode node = new WaitNode();
    CardPanel card = Components.showCardOf(injector, node);
    type(named(card, WaitCard.INPUT_WAIT_TIME_IN_SECONDS, JTextField.class), "3");
    // Index 1 is the first real input, digital_in[0]. Choosing it turns the node into a digital
    // wait, and the 3 s typed before falls back to 0.01 s.
    onEdt(() -> named(card, "selectDigitalInput.waitCard", JComboBox.class).setSelectedIndex(1));
    assertEquals(0.01, node.getWaitTime(), 1e-9);
    assertEquals("digital_in[0]", node.getDigitalInput().getName());

    onEdt(() -> named(card, "selectDigitalInput.waitCard", JComboBox.class).setSelectedIndex(0));
    assertNull(node.getDigitalInput());
    // after(..., 1) is the Lo/Hi list placed right after the input list in the same row.
    assertFalse(((JComboBox<?>) after(card, "selectDigitalInput.waitCard", 1)).isEnabled());
  }
}
