// Stand-in for PolyScope's MenuExtension (the host, not part of this project): contributes menu items (an action in a category) to a menu.
package com.ur.swing.extensible;

import javax.swing.Action;

public interface MenuExtension {
  class MenuContribution {
    public final Action contribution;
    private final String category;

    public MenuContribution(String category, Action contribution) {
      this.category = category;
      this.contribution = contribution;
    }

    public String getCategory() {
      return category;
    }
  }
}
