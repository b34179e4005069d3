/*
 * Checks the Circle move card's orientation choice for both generations. The card's description
 * label and illustration label are found by the fixed-mode text and icon. Clicking "unconstrained"
 * and then "fixed" sets the node's mode and swaps the same two labels' text and icon each time. A
 * second node with unconstrained mode is shown on the same card, which must select that mode and
 * change only that node when clicked.
 */
package com.ur.program.nodes.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.i18n.TextResource;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.program.Components;
import com.ur.program.ProgramStart;
import com.ur.resources.IllustrationImageResource;
import com.ur.swing.CardPanel;

import gui.program.CircleMoveNode;
import gui.program.CircleMoveNode.OrientationMode;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import org.junit.Test;

/** J31: fixed / unconstrained on the Circle move card set the node's orientation mode and swap description and illustration. */
public class CircleMoveCardTest {

  /**
   * With a null text the label is matched by icon identity, so the icon must be the very instance
   * the resource returns.
   */
  private static JLabel labelWith(CardPanel card, String text, Icon icon) {
    return Components.all(card, JLabel.class).stream().filter(each -> text != null ? text.equals(each.getText()) : each.getIcon() == icon)
        .findFirst().orElseThrow(() -> new AssertionError("no label " + text + " / " + icon));
  }

  private void switchesTheMode(Generation generation, Class<?> cardClass) {
    Injector injector = ProgramStart.start(generation);
    TextResource text = injector.getInstance(TextResource.class);
    CircleMoveNode node = new CircleMoveNode();
    CardPanel card = Components.showCardOf(injector, node);
    assertSame(cardClass, card.getClass());
    JLabel description = labelWith(card, text.circleMoveFixedDescription(), null);
    // At first the card shows fixed mode, so the illustration is found by the fixed-mode icon.
    JLabel illustration = labelWith(card, null, IllustrationImageResource.movecConstant());
    JRadioButton fixed = Components.all(card, JRadioButton.class).stream().filter(each -> text.circleMoveFixed().equals(each.getText())).findFirst().get();
    JRadioButton unconstrained = Components.all(card, JRadioButton.class).stream()
        .filter(each -> text.circleMoveUnconstrained().equals(each.getText())).findFirst().get();
    assertTrue(fixed.isSelected());

    ProgramStart.onEdt(unconstrained::doClick);
    assertEquals(OrientationMode.UNCONSTRAINED, node.getOrientationMode());
    // The same description label is kept and only its text changes.
    assertEquals(text.circleMoveUnconstrainedDescription(), description.getText());
    assertSame(IllustrationImageResource.movecUnconstrained(), illustration.getIcon());
    // An empty task on the event thread lets the layout queued by the switch run before the width
    // is read.
    ProgramStart.onEdt(() -> { });
    assertTrue("the illustration keeps its width", illustration.getWidth() >= illustration.getIcon().getIconWidth());

    ProgramStart.onEdt(fixed::doClick);
    assertEquals(OrientationMode.FIXED, node.getOrientationMode());
    assertEquals(text.circleMoveFixedDescription(), description.getText());
    assertSame(IllustrationImageResource.movecConstant(), illustration.getIcon());

    CircleMoveNode other = new CircleMoveNode();
    other.setOrientationMode(OrientationMode.UNCONSTRAINED);
    // The same card instance is reused for the second node, so its controls must be set from that
    // node's mode.
    assertSame(card, Components.showCardOf(injector, other));
    assertTrue("the card shows the node's mode", unconstrained.isSelected());
    assertEquals(text.circleMoveUnconstrainedDescription(), description.getText());
    assertSame(IllustrationImageResource.movecUnconstrained(), illustration.getIcon());
    ProgramStart.onEdt(fixed::doClick);
    assertEquals(OrientationMode.FIXED, other.getOrientationMode());
    // The click on the reused card edits the shown node, and the earlier node keeps FIXED.
    assertEquals(OrientationMode.FIXED, node.getOrientationMode());
  }

  @Test(timeout = 120000)
  public void g5() {
    switchesTheMode(Generation.G5, G5CircleMoveCard.class);
  }

  @Test(timeout = 120000)
  public void g3() {
    switchesTheMode(Generation.G3, G3CircleMoveCard.class);
  }
}
