package com.ur.program;

import com.google.inject.Injector;
import com.ur.polyscope.platform.api.GenerationService.Generation;

import gui.main.PolyScope;

import javax.swing.SwingUtilities;

/**
 * Starts the bundle on the PolyScope stand-in as README's start does (without the window), for the job tests.
 */
public final class ProgramStart {

  private ProgramStart() {
  }

  public static Injector start(Generation generation) {
    // Port 0 lets the system pick a free port, so tests never clash over a fixed one.
    // DashBoardServerTest reads the real port from getLocalPort.
    System.setProperty("polyscope.dashboard.port", "0");
    try {
      return PolyScope.start(generation);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /** Runs the step on the Swing thread, as a user's click does, and waits for the queue to settle. */
  public static void onEdt(Runnable step) {
    try {
      SwingUtilities.invokeAndWait(step);
      // The second, empty round waits for events the step itself queued with invokeLater.
      SwingUtilities.invokeAndWait(() -> { });
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
