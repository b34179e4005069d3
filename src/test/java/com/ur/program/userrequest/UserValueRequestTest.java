/*
 * Plays the controller's side of value requests. Each test builds a REQUEST_VALUE message body and
 * hands it to the injected ControllerInterface, then answers the dialog that opens through its
 * text field and buttons. It then polls the commands recorded by ControllerSocketSender for the
 * expected reply. The first test goes through each request type, including refused answers that
 * keep the dialog open. The second checks that cancelling twice sends stopProgram and no reply.
 * Each test instance starts its own G5 injector.
 */
package com.ur.program.userrequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.program.Components;
import com.ur.program.ProgramStart;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.hmc.ControllerSocketSender;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** J15: the program asks the operator for a value; the answer goes back to the controller as "reply <type> <id> <value>". */
public class UserValueRequestTest {

  private final Injector injector = ProgramStart.start(Generation.G5);

  /** The controller's REQUEST_VALUE message: id, type (0 boolean, 1 integer, 2 float, 3 string, 8 popup), text. */
  private Runnable request(int id, int type, String text) {
    // Returned as a Runnable so the caller chooses how to run it: through onEdt, or handed to
    // Components.answerDialog together with the button to press.
    return () -> {
      try {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(body);
        // DataOutputStream writes big-endian, so the body starts with a 4-byte id followed by a
        // 4-byte type.
        out.writeInt(id);
        out.writeInt(type);
        // A popup request carries three flags and a one-byte length before its title. The 5
        // written here matches the five ASCII bytes of "Popup".
        if (type == 8) {
          out.writeBoolean(false);
          out.writeBoolean(false);
          out.writeBoolean(true); // blocking
          out.writeByte(5);
          out.write("Popup".getBytes(StandardCharsets.US_ASCII));
        }
        // The request text fills the rest of the body, with no length in front of it.
        out.write(text.getBytes(StandardCharsets.US_ASCII));
        RobotMessage message = new RobotMessage();
        // Only the type is set on the message; the payload goes separately as the byte array.
        message.type = RobotMessageType.REQUEST_VALUE;
        injector.getInstance(ControllerInterface.class).receive(message, body.toByteArray());
      } catch (IOException e) {
        // Wrapped because Runnable.run cannot throw a checked exception.
        throw new IllegalStateException(e);
      }
    };
  }

  private static JDialog shownDialog() {
    // Returns the first showing JDialog in Window.getWindows order. If several are open, that
    // order decides which one is returned.
    for (Window each : Window.getWindows()) {
      if (each instanceof JDialog && each.isShowing()) {
        return (JDialog) each;
      }
    }
    throw new AssertionError("no dialog shown");
  }

  /** Types the answer in the shown picker and pushes its button; returns the dialog. */
  private static JDialog answer(String text, String button) {
    JDialog dialog = shownDialog();
    ProgramStart.onEdt(() -> {
      // Writes into the dialog's first text field and clicks the first button whose text matches
      // exactly; get() throws when there is none.
      Components.all(dialog, JTextField.class).get(0).setText(text);
      Components.all(dialog, JButton.class).stream().filter(b -> button.equals(b.getText())).findFirst().get().doClick();
    });
    return dialog;
  }

  private static void sent(String command) throws InterruptedException {
    // Polls up to 250 times at 20 ms, which gives the reply about five seconds to appear. A failed
    // assert lists every recorded command.
    for (int i = 0; i < 250 && !ControllerSocketSender.getSentCommands().contains(command); i++) {
      Thread.sleep(20);
    }
    assertTrue(ControllerSocketSender.getSentCommands().toString(), ControllerSocketSender.getSentCommands().contains(command));
  }

  @Test
  public void eachTypeOpensItsDialogAndTheAnswerIsReplied() throws Exception {
    // Boolean request 1 answered with Yes becomes "reply boolean 1 True".
    Components.answerDialog(request(1, 0, "Gripper closed?"), "Yes");
    sent("runScript reply boolean 1 True");

    ProgramStart.onEdt(request(2, 1, "How many?"));
    JDialog picker = answer("2.5", "OK");
    assertTrue(picker.isShowing()); // not a whole number: refused, dialog stays
    // The bottom-right pixel of Cancel, converted into content-pane coordinates, must lie inside
    // the content pane.
    JButton cancel = Components.all(picker, JButton.class).stream().filter(b -> "Cancel".equals(b.getText())).findFirst().get();
    assertTrue("the message leaves room for OK and Cancel",
        picker.getContentPane().contains(SwingUtilities.convertPoint(cancel, cancel.getWidth() - 1, cancel.getHeight() - 1, picker.getContentPane())));
    // "abc" is refused like 2.5, while 42 closes the dialog and is replied as integer 2 42.
    assertTrue(answer("abc", "OK").isShowing());
    assertFalse(answer("42", "OK").isShowing());
    sent("runScript reply integer 2 42");

    ProgramStart.onEdt(request(3, 2, "Height?"));
    answer("2.5", "OK");
    sent("runScript reply float 3 2.5");

    ProgramStart.onEdt(request(4, 3, "Name?"));
    // A text containing a double quote is refused, and an accepted string goes back wrapped in
    // double quotes.
    JDialog text = answer("say \"hi\"", "OK");
    assertTrue("a text with \" is refused", text.isShowing());
    answer("hello", "OK");
    sent("runScript reply string 4 \"hello\"");

    // A popup is answered with Continue, and its reply carries no value.
    Components.answerDialog(request(5, 8, "Check the part"), "Continue");
    sent("runScript reply popup 5");
  }

  @Test
  public void cancellingTwiceStopsTheProgram() throws Exception {
    // Cleared first, so commands recorded by another test cannot satisfy or spoil the checks
    // below.
    ControllerSocketSender.clearSentCommands();
    ProgramStart.onEdt(request(6, 3, "Name?"));
    // The first cancel opens a new dialog that asks again; it does not stop the program.
    JDialog first = answer("", "Cancel");
    assertNotSame("asked once more", first, shownDialog());
    assertFalse(ControllerSocketSender.getSentCommands().contains("stopProgram"));
    answer("", "Cancel");
    sent("stopProgram");
    // Neither cancel sends a reply, and UserValueRequest holds no request afterwards.
    assertTrue(ControllerSocketSender.getSentCommands().stream().noneMatch(c -> c.contains("reply")));
    assertEquals(0, UserValueRequest.size());
  }
}
