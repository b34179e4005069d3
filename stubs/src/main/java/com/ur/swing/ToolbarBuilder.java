// Stand-in for PolyScope's ToolbarBuilder (the host, not part of this project): fills a panel with a row of buttons for the actions given (an action with an icon shows only its icon, with a small margin).
package com.ur.swing;

import java.awt.Insets;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class ToolbarBuilder {
  private final JPanel toolbar;

  public ToolbarBuilder(JPanel toolbar) {
    this.toolbar = toolbar;
    toolbar.setLayout(new BoxLayout(toolbar, BoxLayout.X_AXIS));
  }

  public ToolbarBuilder add(Action action) {
    JButton button = new JButton(action);
    if (action.getValue(Action.SMALL_ICON) != null) {
      button.setHideActionText(true);
      button.setMargin(new Insets(2, 2, 2, 2));
    }
    toolbar.add(button);
    return this;
  }

  public ToolbarBuilder addSpacer() {
    toolbar.add(Box.createHorizontalGlue());
    return this;
  }
}
