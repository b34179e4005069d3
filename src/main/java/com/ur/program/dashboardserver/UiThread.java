package com.ur.program.dashboardserver;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

/**
 * Runs a dashboard command's effect on the Swing thread, where the program tree lives,
 * and hands its reply back to the server's client thread.
 */
final class UiThread {

  private UiThread() {
  }

  static String call(final Callable<String> command) {
    if (SwingUtilities.isEventDispatchThread()) {
      return callHere(command);
    }
    final String[] reply = new String[1];
    try {
      SwingUtilities.invokeAndWait(new Runnable() {
        @Override
        public void run() {
          reply[0] = callHere(command);
        }
      });
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    } catch (InvocationTargetException e) {
      throw new IllegalStateException(e.getCause());
    }
    return reply[0];
  }

  private static String callHere(Callable<String> command) {
    try {
      return command.call();
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
