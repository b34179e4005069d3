/*
 * Shows a placeholder card with one centered, greyed heading asking the user to pick a node from
 * the node list; it holds no node state, so updateCard does nothing.
 */
package com.ur.program.nodes.infrastructure;

import com.ur.program.internal.TextResource;
import com.ur.swing.ViewContext;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.util.swing.HTML;

import gui.commandpanels.EmptyCard;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class G5EmptyCard extends EmptyCard {

  private final ViewContext view;

  @Inject
  G5EmptyCard(ViewContext view) {
    this.view = view;
    // Widgets are built before the help id is assigned to this panel.
    initComponents();
    assignHelpIds();
  }

  private void assignHelpIds() {
    view.getHelpIdAssigner().assignHelpId(this, "gui:command_empty");
  }

  protected void updateCard() {
    // Intentionally empty, no special updating algorithm
  }

  private void initComponents() {
    setLayout(new BorderLayout());
    TextResource text = view.getTextResource(TextResource.class);

    // An instance initializer in an anonymous JLabel subclass centers the HTML heading and greys
    // it out with the disabled foreground color.
    JLabel label = new JLabel(HTML.html(HTML.h1(text.selectNodeFromNodeList()))) {
      {
        setHorizontalTextPosition(SwingConstants.CENTER);
        setVerticalTextPosition(SwingConstants.CENTER);
        setForeground(G5LookAndFeel.DISABLED_FOREGROUND);
        setHorizontalAlignment(SwingConstants.CENTER);
        setVerticalAlignment(SwingConstants.CENTER);
      }
    };

    // BorderLayout.CENTER stretches the label over the whole card, so its centered alignment
    // centers the text in the card.
    add(label, BorderLayout.CENTER);
  }

}
