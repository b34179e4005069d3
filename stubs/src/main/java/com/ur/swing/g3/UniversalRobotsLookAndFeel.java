// Stand-in for PolyScope's UniversalRobotsLookAndFeel (the host, not part of this project): the G3 colours the bundle uses.
package com.ur.swing.g3;

import java.awt.Color;

public final class UniversalRobotsLookAndFeel {
  public static final Color UNIVERSAL_ROBOTS_BLUE = new Color(0, 120, 200);

  private UniversalRobotsLookAndFeel() {
  }
}
