/*
 * Checks the G5 card of a suppressed line: labels that show the wrapped line and an explanation
 * with the suppress icon, and a comment field filled through a text picker dialog. typeInPicker
 * clicks the field, polls for the dialog, types into it and pushes OK. The last part checks that
 * the field follows whichever suppressed line the card is shown for.
 */
package com.ur.program.edit.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.program.Components;
import com.ur.program.ProgramStart;
import com.ur.swing.CardPanel;

import gui.program.SuppressedNode;
import gui.program.WaitNode;

import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** J9 (G5): the card of a suppressed line shows the line and takes a comment. */
public class SuppressedCardTest {

  /** Clicks the field as a user does; in the text picker that opens, types the text and pushes OK. */
  static void typeInPicker(JTextField field, String text) throws InterruptedException {
    // The click is posted with invokeLater, so this thread is free to poll for the dialog it
    // opens: one left click at (5, 5).
    SwingUtilities.invokeLater(() -> field.dispatchEvent(
        new MouseEvent(field, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
    // Polling runs 500 times with 20 ms sleeps, so the picker has about 10 seconds to show up.
    for (int i = 0; i < 500; i++) {
      for (Window each : Window.getWindows()) {
        if (each instanceof JDialog && each.isShowing()) {
          ProgramStart.onEdt(() -> {
            // The first text field of the dialog takes the text.
            Components.all((JDialog) each, JTextField.class).get(0).setText(text);
            for (AbstractButton button : Components.all((JDialog) each, AbstractButton.class)) {
              if ("OK".equals(button.getText())) {
                button.doClick();
              }
            }
          });
          // Only the first showing dialog is handled.
          return;
        }
      }
      Thread.sleep(20);
    }
    throw new AssertionError("no text picker");
  }

  /**
   * Builds a 2 s timer wait, shows its card, then suppresses it; the SuppressedNode is read from
   * the wait's parent because suppressing wraps the node.
   */
  static SuppressedNode suppressedWait(Injector injector) {
    WaitNode wait = new WaitNode();
    wait.setType(WaitNode.Type.TIMER_WAIT);
    wait.setWaitTime(2);
    Components.showCardOf(injector, wait);
    ProgramStart.onEdt(() -> injector.getInstance(EditProgramService.class).suppressNode(wait));
    return (SuppressedNode) wait.getParent();
  }

  @Test
  public void showsTheSuppressedLineAndTakesAComment() throws Exception {
    Injector injector = ProgramStart.start(Generation.G5);
    SuppressedNode suppressed = suppressedWait(injector);
    CardPanel card = Components.showCardOf(injector, suppressed);
    assertTrue(card instanceof G5SuppressedCard);
    boolean lineShown = false;
    boolean iconShown = false;
    for (JLabel each : Components.all(card, JLabel.class)) {
      // The flags are OR-ed over all labels, so one matching label is enough; "2.0 s" comes from
      // the wait time 2.
      lineShown |= each.getText() != null && each.getText().contains("'Wait: 2.0 s'");
      // The explanation label is HTML with an inline image loaded from a file URL.
      iconShown |= each.getText() != null && each.getText().contains("This line is suppressed <img align=\"middle\" src=\"file:");
    }
    assertTrue(lineShown);
    assertTrue("the explanation shows the suppress icon", iconShown);

    // The first text field on the card is the comment field.
    JTextField comment = Components.all(card, JTextField.class).get(0);
    typeInPicker(comment, "kept for later");
    // The typed text reaches both the node and the field.
    assertEquals("kept for later", suppressed.getCommentString());
    assertEquals("kept for later", comment.getText());

    // the card shows the comment of the suppressed line it is entered with
    SuppressedNode other = suppressedWait(injector);
    Components.showCardOf(injector, other);
    // The second suppressed line has no comment, so the same field shows it empty, and going back
    // shows the first comment again.
    assertEquals("", comment.getText());
    Components.showCardOf(injector, suppressed);
    assertEquals("kept for later", comment.getText());
  }
}
