/*
 * Starts G3 with the host window and takes the control panel's four buttons, checking that all are
 * disabled while no program is loaded. It then creates a program through the first item of the
 * File menu's first submenu, checks play and rewind turn on, and plays it.
 */
package com.ur.program.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.program.Components;
import com.ur.program.ProgramStart;

import gui.main.HostWindow;
import gui.polyscope.DashBoard;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;

import org.junit.Test;

/** J10 (G3, no program at start): the buttons stay disabled until a program is loaded; play then plays at once. */
public class G3ProgramControlsPanelTest {

  @Test
  public void g3NoProgramDisablesPlayUntilNewLoadsOne() throws Exception {
    Injector injector = ProgramStart.start(Generation.G3);
    JFrame frame = HostWindow.show(injector);
    List<JButton> b = Components.all(injector.getInstance(ProgramControlsPanel.class), JButton.class);
    // The names follow the panel's component order; the asserts break if that order changes.
    JButton rewind = b.get(0), play = b.get(1), step = b.get(2), stop = b.get(3);
    assertTrue(DashBoard.getProgram() == null);
    assertFalse(play.isEnabled() || rewind.isEnabled() || step.isEnabled() || stop.isEnabled());

    ProgramStart.onEdt(((JMenu) frame.getJMenuBar().getMenu(0).getItem(0)).getItem(0)::doClick); // File > New > Program
    assertTrue(DashBoard.getProgram() != null);
    assertTrue(play.isEnabled() && rewind.isEnabled());
    ProgramStart.onEdt(play::doClick);
    assertEquals(ProgramState.PLAYING, DashBoard.getProgramState());
    // Disposing the frame keeps the window from outliving the test in the same JVM.
    frame.dispose();
  }
}
