// Stand-in for PolyScope's HelpLoader (the host, not part of this project): tags components with their help page id; the help overlay is off.
package com.ur.view.help;

import javax.swing.JComponent;

public final class HelpLoader {
  public static final String HELP_ID = "helpId";
  private static boolean helpIconsShowing;

  private HelpLoader() {
  }

  public static void assignHelpId(JComponent component, String helpId) {
    component.putClientProperty(HELP_ID, helpId);
  }

  public static boolean isHelpIconsShowing() {
    return helpIconsShowing;
  }

  public static void resetHelp() {
    helpIconsShowing = false;
  }
}
