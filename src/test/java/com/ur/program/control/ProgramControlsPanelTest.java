/*
 * Sets the operational mode to automatic so play acts at once, shows the host window and walks the
 * four buttons through play, pause, stop, step and rewind. After each click it checks the program
 * state, the command recorded by the controller sender, the play icon and which buttons are
 * enabled.
 */
package com.ur.program.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.program.Components;
import com.ur.program.ProgramStart;
import com.ur.resources.ImageResource;
import com.ur.view.constants.dev.OperationalMode;
import com.ur.polyscope.security.UserAccessControl;
import com.ur.view.hmc.ControllerSocketSender;

import gui.main.HostWindow;
import gui.polyscope.DashBoard;
import gui.program.ProgramRootNode;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.Test;

/** J10: the program control buttons on the start's window act on the loaded program and follow its state. */
public class ProgramControlsPanelTest {

  private static List<JButton> buttons(ProgramControlsPanel panel) {
    return Components.all(panel, JButton.class); // rewind, play, step, stop
  }

  @Test
  public void buttonsPlayPauseStopStepAndRewindTheProgram() throws Exception {
    Injector injector = ProgramStart.start(Generation.G5);
    injector.getInstance(UserAccessControl.class).setCurrentOperationalMode(OperationalMode.AUTOMATIC); // no play balloon
    JFrame frame = HostWindow.show(injector);
    ProgramControlsPanel panel = injector.getInstance(ProgramControlsPanel.class);
    List<JButton> b = buttons(panel);
    JButton rewind = b.get(0), play = b.get(1), step = b.get(2), stop = b.get(3);
    // An empty turn of the Swing queue lets the shown window lay out, so the width check sees real
    // sizes.
    ProgramStart.onEdt(() -> { });
    assertTrue("buttons shown on the window", play.isShowing() && stop.isShowing() && play.getWidth() > 0);
    assertTrue(play.isEnabled() && rewind.isEnabled() && step.isEnabled());
    assertFalse(stop.isEnabled());

    // Cleared only once, so the later contains checks search every command sent since, not just
    // the last click's.
    ControllerSocketSender.clearSentCommands();
    ProgramStart.onEdt(play::doClick);
    assertEquals(ProgramState.PLAYING, DashBoard.getProgramState());
    assertTrue(ControllerSocketSender.getSentCommands().contains("runProgram"));
    assertSame(ImageResource.pause(), play.getIcon());
    assertTrue(stop.isEnabled());
    assertFalse(rewind.isEnabled());

    ProgramStart.onEdt(play::doClick);
    assertEquals(ProgramState.PAUSED, DashBoard.getProgramState());
    assertTrue(ControllerSocketSender.getSentCommands().contains("pauseProgram"));
    assertTrue(play.isEnabled());

    ProgramStart.onEdt(stop::doClick);
    assertEquals(ProgramState.STOPPED, DashBoard.getProgramState());
    assertTrue(ControllerSocketSender.getSentCommands().contains("stopProgram"));
    assertSame(ImageResource.play(), play.getIcon());
    assertFalse(stop.isEnabled());

    ProgramStart.onEdt(step::doClick);
    assertTrue(ControllerSocketSender.getSentCommands().contains("stepProgram"));
    assertEquals(ProgramState.PAUSED, DashBoard.getProgramState());
    // Rewind was disabled while playing; this stop brings back the stopped state in which the
    // opening asserts found it enabled.
    ProgramStart.onEdt(stop::doClick);

    ProgramRootNode program = DashBoard.getProgram();
    // The starting node is nulled first, so the assert proves rewind set it to the main program
    // rather than finding it there.
    program.setStartingNode(null);
    ProgramStart.onEdt(rewind::doClick);
    assertSame(program.getMainProgram(), program.getStartingNode());
    // Disposes the window so it does not outlive the test.
    frame.dispose();
  }
}
