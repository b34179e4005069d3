// Stand-in for PolyScope's SwingUtil (the host, not part of this project): runs code on the Swing event thread.
package com.ur.swing;

import javax.swing.SwingUtilities;

public final class SwingUtil {
  private SwingUtil() {
  }

  public static void invokeLater(Runnable runnable) {
    SwingUtilities.invokeLater(runnable);
  }
}
