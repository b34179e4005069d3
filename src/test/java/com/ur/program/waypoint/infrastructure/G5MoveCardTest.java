/*
 * Checks the G5 Move card, where controls are found by name rather than by order. The first test
 * checks the layout of the description label. It then sets move type, speed, acceleration and
 * blend, with typed values divided by 1000, then feature and TCP, and resets. Last, it turns on
 * joint angles for a MoveJ, which disables the feature combo. The second test answers the
 * leave-MoveP dialog with cancel and then with delete. It then shows that a MoveJ using joint
 * angles refuses a change to MoveL.
 */
package com.ur.program.waypoint.infrastructure;

import static com.ur.program.Components.all;
import static com.ur.program.Components.answerDialog;
import static com.ur.program.Components.named;
import static com.ur.program.ProgramStart.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.nodes.move.PositionType;
import com.ur.program.Components;
import com.ur.program.ProgramStart;
import com.ur.program.internal.TextResource;
import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;
import com.ur.swing.number.NumberField;

import gui.commandpanels.MoveCard;
import gui.program.CircleMoveNode;
import gui.program.MotionDefiningNode.MotionType;
import gui.program.MoveNode;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

/** J22 (G5): the Move card sets the node's move type, TCP, feature, shared speed/acceleration, blend, joint angles; reset. */
public class G5MoveCardTest {

  /**
   * One G5 program shared by both tests.
   */
  private static final Injector injector = ProgramStart.start(Generation.G5);

  /**
   * Commits a typed value the way Enter would: text set, then the action event posted, both on the
   * event thread.
   */
  private static void type(JTextField field, String text) {
    onEdt(() -> {
      field.setText(text);
      field.postActionEvent();
    });
  }

  @SuppressWarnings("unchecked")
  @Test
  public void setsTheMoveNodeFromTheCard() {
    MoveNode node = new MoveNode();
    CardPanel card = Components.showCardOf(injector, node);
    assertTrue(card instanceof G5MoveCard);
    String move = injector.getInstance(ViewContext.class).getTextResource(TextResource.class).commandMove();
    // The description is the first label whose text contains the Move command name; get fails the
    // test if there is none.
    JLabel description = all(card, JLabel.class).stream().filter(l -> l.getText() != null && l.getText().contains(move)).findFirst().get();
    // Each sibling in the description's parent is checked for bounds that intersect the label's
    // bounds.
    assertTrue("nothing is laid over the description", all(description.getParent(), Component.class).stream()
        .noneMatch(c -> c != description && c.getParent() == description.getParent() && c.getBounds().intersects(description.getBounds())));
    JComboBox<Object> motion = named(card, G5MoveCard.MOTION_TYPE, JComboBox.class);

    onEdt(() -> motion.setSelectedItem(MotionType.PROCESS_MOVE));
    assertEquals(MotionType.PROCESS_MOVE, node.getMotionType());
    // Same scaling as on G3: 100 becomes 0.1, 800 becomes 0.8, 10 becomes 0.01.
    type(named(card, G5MoveCard.SPEED, NumberField.class), "100");
    type(named(card, G5MoveCard.ACCELERATION, NumberField.class), "800");
    type(named(card, G5MoveCard.BLEND_RADIUS, NumberField.class), "10");
    assertEquals(0.1, node.getSpeed(), 1e-9);
    assertEquals(0.8, node.getAcceleration(), 1e-9);
    assertEquals(0.01, node.getSharedProcessMoveBlendRadius(), 1e-9);

    JComboBox<Object> feature = named(card, G5MoveCard.FEATURE_COMBOBOX, JComboBox.class);
    onEdt(() -> feature.setSelectedIndex(1));
    assertEquals("Tool", node.getFeatureReference().toString());
    // Here the feature combo is named, so the first unnamed combo is the TCP combo.
    JComboBox<Object> tcpView = all(card, JComboBox.class).stream().filter(c -> c.getName() == null).findFirst().get();
    onEdt(() -> tcpView.setSelectedIndex(0));
    assertEquals("TCP", node.getTcpReference().dereference().getName());

    onEdt(() -> named(card, MoveCard.RESET, JButton.class).doClick());
    assertEquals(0.25, node.getSpeed(), 1e-9);
    assertEquals(0.025, node.getSharedProcessMoveBlendRadius(), 1e-9);
    // Reset updates the field's text as well: the speed 0.25 is shown as "250".
    assertEquals("250", named(card, G5MoveCard.SPEED, NumberField.class).getText());

    onEdt(() -> motion.setSelectedItem(MotionType.JOINT_MOVE));
    // The first checkbox in the card is the joint-angles checkbox, enabled once the type is MoveJ.
    JCheckBox jointAngles = all(card, JCheckBox.class).get(0);
    assertTrue(jointAngles.isEnabled());
    onEdt(jointAngles::doClick);
    assertEquals(MotionType.JOINT_MOVE, node.getMotionType());
    assertEquals(PositionType.JOINT_ANGLES, node.getPositionType());
    // With joint angles the position type is JOINT_ANGLES and the feature combo is disabled.
    assertFalse(feature.isEnabled());
  }

  /** Leaving a MoveP with circle moves asks first; joint angles keep the move a MoveJ. */
  @SuppressWarnings("unchecked")
  @Test
  public void refusedMoveTypeChangesKeepTheNode() {
    TextResource text = injector.getInstance(ViewContext.class).getTextResource(TextResource.class);
    // Cancel comes from the i18n resource, the delete answer from the program's TextResource.
    String cancel = injector.getInstance(ViewContext.class).getTextResource(com.ur.i18n.TextResource.class).Cancel();
    MoveNode node = new MoveNode();
    node.setMotionType(MotionType.PROCESS_MOVE);
    CircleMoveNode circle = new CircleMoveNode();
    node.add(circle);
    CardPanel card = Components.showCardOf(injector, node);
    JComboBox<Object> motion = named(card, G5MoveCard.MOTION_TYPE, JComboBox.class);

    // Cancel keeps the MoveP, the combo's choice and the circle move under the node.
    answerDialog(() -> motion.setSelectedItem(MotionType.LINEAR_MOVE), cancel);
    onEdt(() -> { });
    assertEquals(MotionType.PROCESS_MOVE, node.getMotionType());
    assertEquals(MotionType.PROCESS_MOVE, motion.getSelectedItem());
    assertSame(node, circle.getParent());

    // Answering with the delete text makes the node a MoveL and removes its circle move.
    answerDialog(() -> motion.setSelectedItem(MotionType.LINEAR_MOVE), text.deleteCircleMoveButton());
    onEdt(() -> { });
    assertEquals(MotionType.LINEAR_MOVE, node.getMotionType());
    assertEquals(0, node.getChildCount());

    // With joint angles on, choosing MoveL is refused: the node stays MoveJ and the combo is put
    // back to MoveJ.
    onEdt(() -> motion.setSelectedItem(MotionType.JOINT_MOVE));
    onEdt(() -> all(card, JCheckBox.class).get(0).doClick());
    onEdt(() -> motion.setSelectedItem(MotionType.LINEAR_MOVE));
    assertEquals(MotionType.JOINT_MOVE, node.getMotionType());
    assertEquals("the card shows the node's type", MotionType.JOINT_MOVE, motion.getSelectedItem());
  }
}
