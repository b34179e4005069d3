/*
 * Drives the G5 Force card for a new ForceNode, with the same checks as the G3 card: feature,
 * force type, simple force, compliance, wrench, limits and teach test. Here the values panel is
 * the first flippable panel, the simple force field is found by name, and the advanced fields
 * alternate force and limit for each axis. The teach button is simulated by a copied robot state,
 * and the sent commands are read from ControllerSocketSender. A second test checks the
 * confirmation when a node with advanced settings is switched to Simple.
 */
package com.ur.program.force.infrastructure;

import static com.ur.program.Components.all;
import static com.ur.program.Components.answerDialog;
import static com.ur.program.Components.named;
import static com.ur.program.ProgramStart.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.i18n.TextResource;
import com.ur.monitor.RobotState;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.program.Components;
import com.ur.program.ProgramStart;
import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.swing.number.NumberField;
import com.ur.view.hmc.ControllerSocketSender;
import com.ur.view.polyscope.program.ForceType;

import gui.commandpanels.ForceCard;
import gui.program.ForceNode;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.junit.Test;

/** J24 (G5): the Force card sets feature, type, simple force, compliance, wrench and limits; the teach test runs the force test script. */
public class G5ForceCardTest {

  /**
   * One G5 injector is shared by both tests.
   */
  private static final Injector injector = ProgramStart.start(Generation.G5);

  private static void type(JTextField field, String text) {
    onEdt(() -> {
      field.setText(text);
      // Firing the action, as Enter does, commits the typed value to the node.
      field.postActionEvent();
    });
  }

  private static CardPanel shownPanel(CardPanel card) {
    // In the G5 card the first flippable panel holds the simple or the advanced values.
    return all(card, FlippablePanel.class).get(0).getCurrentCard();
  }

  private static void teachButton(boolean pressed) {
    // Only the teach button flag of a copied state changes, and the copy is published on the event
    // thread.
    RobotState state = new RobotState(RobotState.getLatestRobotState());
    state.teachButtonPressed = pressed;
    onEdt(() -> RobotState.setLatestRobotState(state));
  }

  @SuppressWarnings("unchecked")
  @Test
  public void setsTheForceNodeFromTheCard() {
    ForceNode node = new ForceNode();
    CardPanel card = Components.showCardOf(injector, node);
    assertTrue(card instanceof G5ForceCard);
    JComboBox<Object> feature = all(card, JComboBox.class).stream().filter(c -> c.getName() == null).findFirst().get();
    // The feature combo starts with nothing selected, and index 1 selects Tool.
    assertNull(feature.getSelectedItem());
    onEdt(() -> feature.setSelectedIndex(1));
    assertEquals("Tool", node.getFeatureReference().toString());
    type(named(card, G5ForceCardSimplePanel.FORCE_TEXT_FIELD, JTextField.class), "20");
    // The simple force lands in wrench component 2.
    assertEquals(20, node.getWrench(2), 1e-9);

    onEdt(() -> named(card, ForceCard.FORCE_TYPE_SELECTION, JComboBox.class).setSelectedItem(ForceType.FRAME));
    assertEquals(ForceType.FRAME, node.getForceType());
    CardPanel advanced = shownPanel(card);
    assertTrue(advanced instanceof G5ForceCardAdvancedPanel);
    // The first checkbox makes X compliant, so selection 0 becomes 1.
    onEdt(() -> all(advanced, JCheckBox.class).get(0).doClick());
    List<NumberField> fields = all(advanced, NumberField.class); // force and limit of X, then of Y, ...
    type(fields.get(0), "5");
    type(fields.get(1), "50");
    // Index 1 is the X limit and index 3 the Y limit; 50 and 20 are stored as 0.05 and 0.02.
    type(fields.get(3), "20");
    assertEquals(1, node.getSelection(0));
    assertEquals(5, node.getWrench(0), 1e-9);
    assertEquals(0.05, node.getForceControlSpeedLimits()[0], 1e-9);
    assertEquals(0.02, node.getMotionControlErrorLimits()[1], 1e-9);

    // The teach test button is the first toggle that is not a checkbox.
    JToggleButton teachTest = all(card, JToggleButton.class).stream().filter(b -> !(b instanceof JCheckBox)).findFirst().get();
    onEdt(teachTest::doClick);
    // Cleared after the click so only commands caused by the teach button are counted.
    ControllerSocketSender.clearSentCommands();
    teachButton(true);
    // Press sends runScript with the test script and then runProgram; release sends stopProgram.
    assertEquals("runScript " + node.getForceTestScriptCode(), ControllerSocketSender.getSentCommands().get(0));
    assertTrue(ControllerSocketSender.getSentCommands().contains("runProgram"));
    teachButton(false);
    assertTrue(ControllerSocketSender.getSentCommands().contains("stopProgram"));
  }

  /** Declining the switch to Simple keeps the node's type and its panel; confirming clears the advanced settings. */
  @SuppressWarnings("unchecked")
  @Test
  public void switchingToSimpleWithAdvancedSettingsAsks() {
    TextResource text = injector.getInstance(ViewContext.class).getTextResource(TextResource.class);
    ForceNode node = new ForceNode();
    // POINT with X selected gives the node advanced settings, which triggers the question.
    node.setForceTypeAndAdjustValues(ForceType.POINT);
    node.setSelection(0, 1);
    CardPanel card = Components.showCardOf(injector, node);
    JComboBox<Object> forceType = named(card, ForceCard.FORCE_TYPE_SELECTION, JComboBox.class);

    // Cancel keeps the type, the combo selection, the advanced panel and the selection.
    answerDialog(() -> forceType.setSelectedItem(ForceType.SIMPLE), text.Cancel());
    onEdt(() -> { });
    assertEquals(ForceType.POINT, node.getForceType());
    assertEquals(ForceType.POINT, forceType.getSelectedItem());
    assertTrue(shownPanel(card) instanceof G5ForceCardAdvancedPanel);
    assertEquals(1, node.getSelection(0));

    // Confirming switches to Simple, shows the simple panel and clears the advanced settings.
    answerDialog(() -> forceType.setSelectedItem(ForceType.SIMPLE), text.deleteAdvancedForceSettingsButton());
    onEdt(() -> { });
    assertEquals(ForceType.SIMPLE, node.getForceType());
    assertTrue(shownPanel(card) instanceof G5ForceCardSimplePanel);
    assertFalse(node.hasAdvancedSettings());
  }
}
