// Stand-in for PolyScope's SeekTopPanelStack (the host, not part of this project): the explanation shown at the top of a Stack card.
package gui.commandpanels.wizards;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class SeekTopPanelStack extends JPanel {
  public SeekTopPanelStack() {
    super(new BorderLayout());
    add(new JLabel("<html><h1>Stack</h1>Stack items on top of each other: the robot moves along the direction until it finds the stack, then does the sequence.</html>"), BorderLayout.CENTER);
  }
}
