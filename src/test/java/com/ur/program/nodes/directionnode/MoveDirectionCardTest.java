/*
 * Checks the Direction card under a linear Move for both generations. `editsTheNode` builds a Move
 * with the first known feature, inserts a Direction node as its first child and shows that node's
 * card. It then drives the card's named controls and checks the node after each step: shared or
 * custom feature, combobox direction or expression, and shared or custom tool speed and
 * acceleration. `click` and `enter` act on the `card` field, so it must be set before they are
 * used.
 */
package com.ur.program.nodes.directionnode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.visualizer.viewfacade.FeaturesLookup;
import com.ur.program.Components;
import com.ur.program.ProgramStart;
import com.ur.swing.CardPanel;

import gui.program.MotionDefiningNode.MotionType;
import gui.program.MoveNode;
import gui.program.direction.DirectionsLookup.Direction;
import gui.program.direction.MoveDirectionNode;
import gui.program.services.GeomFeatureReferenceBase;
import gui.program.services.ProgramReferenceService;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.Test;

/** J32: the Direction card sets the node's feature, direction or expression, and tool speed/acceleration (a speed over the field's 3000 mm/s refused). */
public class MoveDirectionCardTest {

  /**
   * Set by `editsTheNode` before any `click` or `enter`.
   */
  private CardPanel card;

  private void click(String name) {
    // The radio button is found by component name and clicked on the event thread.
    ProgramStart.onEdt(Components.named(card, name, JRadioButton.class)::doClick);
  }

  private void enter(String name, String text) {
    JTextField field = Components.named(card, name, JTextField.class);
    ProgramStart.onEdt(() -> {
      // `postActionEvent` fires the field's action listeners as Enter would, which commits the
      // typed text to the node.
      field.setText(text);
      field.postActionEvent();
    });
  }

  private void editsTheNode(Generation generation, Class<?> cardClass) {
    Injector injector = ProgramStart.start(generation);
    MoveNode move = new MoveNode();
    move.setMotionType(MotionType.LINEAR_MOVE);
    // The Move gets the first feature from the lookup, which the new node shares while its own
    // feature is unset.
    move.setFeatureReference(injector.getInstance(ProgramReferenceService.class).createFeatureReference(
        injector.getInstance(FeaturesLookup.class).getFeatures().get(0)));
    Components.showCardOf(injector, move);
    MoveDirectionNode node = new MoveDirectionNode();
    // The node is inserted as the Move's first child, which is where it draws the shared feature
    // and tool parameters from.
    ProgramStart.onEdt(() -> move.getProgramTreeModel().insertNodeInto(node, move, 0));
    card = Components.showCardOf(injector, node);
    assertSame(cardClass, card.getClass());

    JComboBox<?> features = Components.named(card, "MoveDirectionCard.featureCombobox", JComboBox.class);
    assertFalse("the move's feature is shared", features.isEnabled());
    click("MoveDirectionCard.useCustomFeature");
    // Index 1 is picked once custom is chosen, and that item becomes the node's own feature.
    ProgramStart.onEdt(() -> features.setSelectedIndex(1));
    GeomFeatureReferenceBase tool = (GeomFeatureReferenceBase) features.getSelectedItem();
    assertEquals(tool, node.getFeatureReference().get());
    click("MoveDirectionCard.useSharedFeature");
    assertFalse(node.getFeatureReference().isPresent());

    JComboBox<?> directions = Components.named(card, "MoveDirectionCard.directionCombobox", JComboBox.class);
    ProgramStart.onEdt(() -> directions.setSelectedItem(Direction.ZMinus));
    assertEquals(Direction.ZMinus, node.getSelectedDirection().get());
    click("MoveDirectionCard.useExpression");
    // Switching to an expression seeds it with the chosen direction's vector: ZMinus gives
    // p[0,0,-1,0,0,0].
    assertEquals("the direction's vector", "p[0,0,-1,0,0,0]", String.valueOf(node.getExpression().get()));
    enter("MoveDirectionCard.expressionEditor", "p[0,0,0.5,0,0,0]");
    assertEquals("p[0,0,0.5,0,0,0]", String.valueOf(node.getExpression().get()));
    // An entered expression clears the combobox direction, and the combobox direction clears the
    // expression, so only one of them is set at a time.
    assertFalse(node.getSelectedDirection().isPresent());
    click("MoveDirectionCard.useDirectionCombobox");
    ProgramStart.onEdt(() -> directions.setSelectedItem(Direction.YPlus));
    assertEquals(Direction.YPlus, node.getSelectedDirection().get());
    assertFalse(node.getExpression().isPresent());

    click("MoveDirectionCard.useCustomToolParameters");
    // Custom parameters start from the Move's speed, 0.25 m/s, which the field shows as 250 mm/s.
    assertEquals("the move's speed, now the node's own", 0.25, node.getToolMotionParams().get().speed, 1e-9);
    enter("MoveDirectionCard.speedNumberField", "500");
    enter("MoveDirectionCard.accelerationNumberField", "2000");
    // The fields take mm/s and mm/s², while the node stores m/s and m/s²: 500 becomes 0.5 and 2000
    // becomes 2.0.
    assertEquals(0.5, node.getToolMotionParams().get().speed, 1e-9);
    assertEquals(2.0, node.getToolMotionParams().get().accel, 1e-9);
    enter("MoveDirectionCard.speedNumberField", "4500");
    // 4500 exceeds the field's 3000 mm/s, so speed stays 0.5 and acceleration is untouched.
    assertEquals("over the field's 3000 mm/s: refused", 0.5, node.getToolMotionParams().get().speed, 1e-9);
    assertEquals(2.0, node.getToolMotionParams().get().accel, 1e-9);
    click("MoveDirectionCard.useSharedToolParameters");
    assertFalse(node.getToolMotionParams().isPresent());
    // With shared parameters, the node resolves its speed from the parent Move.
    assertTrue(node.resolveToolMotionParams().speed == move.getSpeed());
  }

  /**
   * Each generation starts its own program, and the run is capped at 120 seconds.
   */
  @Test(timeout = 120000)
  public void g5() {
    editsTheNode(Generation.G5, G5MoveDirectionCard.class);
  }

  @Test(timeout = 120000)
  public void g3() {
    editsTheNode(Generation.G3, G3MoveDirectionCard.class);
  }
}
