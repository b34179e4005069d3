/*
 * Checks how a runtime script error reported by the controller is shown to the user. The test
 * makes a program whose main holds a timer Wait node, plays it and finds the script line that node
 * wrote. It then has the controller report an error at that line and checks the dialog, the
 * suggestion text and the "go to problem" button. It repeats the report for a line outside the
 * script and for the case with no user program on the robot. `report` posts the message on the
 * Swing thread and polls for the dialog, and `texts` flattens the dialog into one string for
 * `contains` checks.
 */
package com.ur.program.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.ur.log.SuggestionProvider;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.polyscope.scriptwriter.ScriptWriter.ScriptPosition;
import com.ur.program.Components;
import com.ur.program.ProgramStart;
import com.ur.program.edit.infrastructure.CommandTab;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.errorcodes.MessageSource;

import gui.commandpanels.WaitCard;
import gui.polyscope.DashBoard;
import gui.program.ProgramRootNode;
import gui.program.WaitNode;

import java.awt.Window;
import java.util.Arrays;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** J14: a runtime script error from the controller shows the error dialog with the node and the marked script line. */
public class ShowRobotMessagesFromControllerTest {

  /**
   * One injector per test instance, started for generation G5; the `ControllerInterface` and the
   * suggestion providers are all taken from it.
   */
  private final Injector injector = ProgramStart.start(Generation.G5);
  /**
   * Holds the last message handed to the controller, so the suggestion lookups below ask about the
   * very same object the dialog was built from.
   */
  private RobotMessage error;

  /** The controller reports the error (on the Swing thread, as the host shows dialogs); returns the dialog shown. */
  private JDialog report(int line, int column) throws Exception {
    RobotMessage error = new RobotMessage(RobotMessageType.RUNTIME_EXCEPTION, MessageSource.CONTROLLER, "name 'x' is not defined", "");
    // The `ScriptPosition` in `extraData` carries the reported line and column that the dialog
    // marks.
    error.extraData = new ScriptPosition(line, column);
    this.error = error;
    // The controller receives the message later on the event thread, while this thread polls for
    // the dialog it opens.
    SwingUtilities.invokeLater(() -> {
      try {
        injector.getInstance(ControllerInterface.class).receive(error, new byte[0]);
      } catch (java.io.IOException e) {
        // `Runnable` cannot throw the checked `IOException`, so it is rethrown unchecked.
        throw new IllegalStateException(e);
      }
    });
    // Up to 500 polls with 20 ms between them gives the dialog about 10 seconds to appear before
    // the test fails.
    for (int i = 0; i < 500; i++) {
      for (Window each : Window.getWindows()) {
        // The first showing dialog is returned, so each earlier dialog must be closed or disposed
        // before the next `report`, or it would be found again.
        if (each instanceof JDialog && each.isShowing()) {
          return (JDialog) each;
        }
      }
      Thread.sleep(20);
    }
    throw new AssertionError("no dialog");
  }

  private static String texts(JDialog dialog) {
    // The title comes first and each text is followed by '|', e.g. "Title|message|Node: …|".
    StringBuilder all = new StringBuilder(dialog.getTitle()).append('|');
    for (JLabel label : Components.all(dialog, JLabel.class)) {
      all.append(label.getText()).append('|');
    }
    return all.toString();
  }

  @Test
  public void runtimeErrorShowsNodeAndMarkedLineAndGoesToProblem() throws Exception {
    WaitNode wait = new WaitNode();
    // A timer wait makes the node write a `sleep` call, which is the line looked up below.
    wait.setTypeAndResetOthers(WaitNode.Type.TIMER_WAIT);
    Components.showCardOf(injector, wait);
    ProgramRootNode program = DashBoard.getProgram();
    // Main is selected before play, so the run starts from the main program.
    ProgramStart.onEdt(() -> program.getComponent(ProgramSelectionModel.class).setSelected(program.getMainProgram()));
    ProgramStart.onEdt(DashBoard::playProgram);
    String[] script = program.generateScript().toString().split("\n");
    // `indexOf` counts from 0, so adding 1 gives the 1-based script line. A missing line gives -1
    // + 1 = 0, which the next assert rejects while printing the script.
    int line = Arrays.asList(script).indexOf("    sleep(1.0)") + 1;
    assertTrue(Arrays.toString(script), line > 0);

    JDialog dialog = report(line, 10); // column 10 of "    sleep(1.0)": the "("
    String shown = texts(dialog);
    assertTrue(shown, shown.contains("name 'x' is not defined") && shown.contains("Node: " + wait));
    // The line is shown in bold, with the part from the reported column to the end of the line in
    // red. Column 10, counted from 1, is the "(", so the red part is "(1.0)".
    assertTrue(shown, shown.contains("<b>    sleep<font color=\"red\">(1.0)</font></b>"));
    // The provider for `RUNTIME_EXCEPTION` comes from the injected map and is asked about the same
    // message, so it must name the node and mark the line the same way.
    String suggestion = injector.getInstance(Key.get(new TypeLiteral<Map<RobotMessageType, SuggestionProvider>>() { }))
        .get(RobotMessageType.RUNTIME_EXCEPTION).getSuggestion(error);
    assertTrue(suggestion, suggestion.contains(wait.toString()) && suggestion.contains("<b>    sleep<font color=\"red\">(1.0)</font></b>"));

    // The button closes the dialog, selects the node that wrote the line and flips the command tab
    // to that node's card.
    ProgramStart.onEdt(Components.named(dialog, "goToProblem", JButton.class)::doClick);
    assertFalse(dialog.isShowing());
    assertSame(wait, program.getComponent(ProgramSelectionModel.class).getCurrentNode());
    // The command tab's first component is the flippable panel, and the current card's first child
    // is the node's own card.
    java.awt.Container card = ((FlippablePanel) CommandTab.getInstance().getComponent(0)).getCurrentCard();
    assertTrue("the node's card shown", card.getComponent(0) instanceof WaitCard);

    // a line no node wrote: the message alone, no "go to problem", no suggestion
    dialog = report(script.length + 5, 0);
    assertTrue(Components.all(dialog, JButton.class).stream().noneMatch(b -> "goToProblem".equals(b.getName())));
    // Here `error` is the second message, whose line lies past the end of the script, so the
    // details creator has no suggestion to give.
    assertEquals("", injector.getInstance(com.ur.program.script.ScriptErrorDetailsCreator.class).getSuggestion(error));
    ProgramStart.onEdt(dialog::dispose);

    // no user program on the robot: a plain warning with the message
    injector.getInstance(ControllerInterface.class).setUserProgramOnRobot(false);
    dialog = report(line, 0);
    assertTrue(texts(dialog), texts(dialog).contains("name 'x' is not defined"));
    // The absence of any `<font` markup shows that no script line was marked.
    assertFalse(texts(dialog), texts(dialog).contains("<font"));
    ProgramStart.onEdt(dialog::dispose);
  }
}
