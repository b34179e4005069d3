// Stand-in for PolyScope's SeekTopPanelDestack (the host, not part of this project): the explanation shown at the top of a Destack card.
package gui.commandpanels.wizards;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class SeekTopPanelDestack extends JPanel {
  public SeekTopPanelDestack() {
    super(new BorderLayout());
    add(new JLabel("<html><h1>Destack</h1>Take items off a stack: the robot moves along the direction until it finds the next item, then does the sequence.</html>"), BorderLayout.CENTER);
  }
}
