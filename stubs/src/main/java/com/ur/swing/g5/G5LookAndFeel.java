// Stand-in for PolyScope's G5LookAndFeel (the host, not part of this project): the G5 colours the bundle uses.
package com.ur.swing.g5;

import java.awt.Color;

public final class G5LookAndFeel {
  public static final Color BETWEEN_CARD_COLOR = new Color(204, 204, 204);
  public static final Color DISABLED_BACKGROUND = new Color(238, 238, 238);
  public static final Color DISABLED_FOREGROUND = new Color(153, 153, 153);
  public static final Color EDIT_PROGRAM_TREE = Color.WHITE;
  public static final Color ADD_NODE_STRUCTURE = new Color(245, 245, 245);

  private G5LookAndFeel() {
  }
}
