/*
 * Drives the G3 Move card and checks each control's effect on a fresh MoveNode. The first test
 * sets the move type, then types speed, acceleration and blend, which the node stores divided by
 * 1000. It then picks a feature and a TCP, resets the card and adds a waypoint and a circle move
 * as children. The second test leaves a MoveP that holds a circle move and answers the
 * confirmation dialog: Cancel keeps the type and the child, the delete answer changes the type and
 * drops the child. Dialogs and clicks run on the event thread through onEdt.
 */
package com.ur.program.waypoint.infrastructure;

import static com.ur.program.Components.all;
import static com.ur.program.Components.answerDialog;
import static com.ur.program.Components.named;
import static com.ur.program.ProgramStart.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.program.Components;
import com.ur.program.ProgramStart;
import com.ur.program.internal.TextResource;
import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;
import com.ur.swing.number.NumberField;

import gui.commandpanels.MoveCard;
import gui.polyscope.DashBoard;
import gui.program.CircleMoveNode;
import gui.program.MotionDefiningNode.MotionType;
import gui.program.MoveNode;
import gui.program.position.WaypointNode;
import gui.program.services.GeomFeatureReferenceBase;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Test;

/** J22 (G3): the Move card sets the node's move type, TCP, feature, shared speed/acceleration, blend; reset; adds waypoints and circle moves. */
public class G3MoveCardTest {

  /**
   * One G3 program for both tests; nodes and cards made here live in it.
   */
  private static final Injector injector = ProgramStart.start(Generation.G3);

  /**
   * Sets the text and posts the action event on the event thread, so the field's action listener
   * commits the value as if Enter were pressed.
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
    assertTrue(card instanceof G3MoveCard);
    onEdt(() -> named(card, G3MoveCard.MOVE_TYPE_COMBO, JComboBox.class).setSelectedItem(MotionType.PROCESS_MOVE));
    assertEquals(MotionType.PROCESS_MOVE, node.getMotionType());

    // The number fields are taken by their order in the card: 0 speed, 1 acceleration, 2 blend
    // radius; reordering the card breaks these indexes.
    List<NumberField> fields = all(card, NumberField.class);
    type(fields.get(0), "100");
    type(fields.get(1), "800");
    type(fields.get(2), "10");
    // Each typed value is divided by 1000: 100 gives 0.1, 800 gives 0.8, 10 gives 0.01.
    assertEquals(0.1, node.getSpeed(), 1e-9);
    assertEquals(0.8, node.getAcceleration(), 1e-9);
    assertEquals(0.01, node.getSharedProcessMoveBlendRadius(), 1e-9);

    // The feature combo is the first non-empty combo whose first item is a
    // GeomFeatureReferenceBase; its item at index 1 is expected to be Tool.
    JComboBox<Object> feature = all(card, JComboBox.class).stream()
        .filter(c -> c.getItemCount() > 0 && c.getItemAt(0) instanceof GeomFeatureReferenceBase).findFirst().get();
    onEdt(() -> feature.setSelectedIndex(1));
    assertEquals("Tool", node.getFeatureReference().toString());
    // The TCP combo is the unnamed combo other than the feature combo.
    JComboBox<Object> tcpView = all(card, JComboBox.class).stream().filter(c -> c.getName() == null && c != feature).findFirst().get();
    onEdt(() -> tcpView.setSelectedIndex(0));
    assertEquals("TCP", node.getTcpReference().dereference().getName());

    // Reset puts back the defaults: speed 0.25 and shared blend 0.025.
    onEdt(() -> named(card, MoveCard.RESET, JButton.class).doClick());
    assertEquals(0.25, node.getSpeed(), 1e-9);
    assertEquals(0.025, node.getSharedProcessMoveBlendRadius(), 1e-9);

    onEdt(() -> named(card, G3MoveCard.ADD_WAYPOINT_AFTER, JButton.class).doClick());
    assertTrue(node.getChildAt(0) instanceof WaypointNode);
    // The new waypoint becomes both the first child and the program's selected node.
    assertSame(node.getChildAt(0), DashBoard.getProgram().getComponent(ProgramSelectionModel.class).getCurrentNode());
    // The card is looked up again after the add before the circle move button is clicked.
    CardPanel again = Components.showCardOf(injector, node);
    onEdt(() -> named(again, G3MoveCard.ADD_CIRCLEMOVE_WAYPOINT_BUTTON, JButton.class).doClick());
    // The circle move comes after the waypoint, at index 1.
    assertEquals(2, node.getChildCount());
    assertTrue(node.getChildAt(1) instanceof CircleMoveNode);
  }

  /** Leaving a MoveP with circle moves asks first: cancel keeps both, confirm deletes the circle moves. */
  @SuppressWarnings("unchecked")
  @Test
  public void leavingCircleMovesAsksFirst() {
    ViewContext context = injector.getInstance(ViewContext.class);
    MoveNode node = new MoveNode();
    node.setMotionType(MotionType.PROCESS_MOVE);
    CircleMoveNode circle = new CircleMoveNode();
    node.add(circle);
    CardPanel card = Components.showCardOf(injector, node);
    JComboBox<Object> motion = named(card, G3MoveCard.MOVE_TYPE_COMBO, JComboBox.class);

    // Leaving MoveP with a circle move opens a dialog; this answers it with the Cancel text from
    // the i18n resource, not from the program's TextResource.
    answerDialog(() -> motion.setSelectedItem(MotionType.JOINT_MOVE), context.getTextResource(com.ur.i18n.TextResource.class).Cancel());
    // An empty task on the event thread waits until the dialog's effects have been handled before
    // the asserts.
    onEdt(() -> { });
    assertEquals(MotionType.PROCESS_MOVE, node.getMotionType());
    // On cancel the combo also goes back to PROCESS_MOVE, so card and node agree.
    assertEquals(MotionType.PROCESS_MOVE, motion.getSelectedItem());
    assertSame(node, circle.getParent());

    // Answering with the delete-circle-move text accepts the change.
    answerDialog(() -> motion.setSelectedItem(MotionType.JOINT_MOVE), context.getTextResource(TextResource.class).deleteCircleMoveButton());
    onEdt(() -> { });
    assertEquals(MotionType.JOINT_MOVE, node.getMotionType());
    assertEquals(0, node.getChildCount());
  }
}
