// Stand-in for PolyScope's HelpIdAssigner (the host, not part of this project): tags a component with the id of its help page.
package com.ur.swing.help;

import javax.swing.JComponent;

public class HelpIdAssigner {
  public static final String HELP_ID = "helpId";

  public void assignHelpId(JComponent component, String helpId) {
    component.putClientProperty(HELP_ID, helpId);
  }
}
