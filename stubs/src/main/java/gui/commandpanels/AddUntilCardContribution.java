// Stand-in for PolyScope's AddUntilCardContribution (the host, not part of this project): the "Add Until" button contributed to Waypoint and Direction cards.
package gui.commandpanels;

import com.ur.polyscope.program.nodes.ProgramNodeCardContribution;

import javax.swing.JButton;
import javax.swing.JComponent;

public class AddUntilCardContribution implements ProgramNodeCardContribution {
  private final JButton addUntilButton = new JButton("Add Until");

  @Override
  public int getPriority() {
    return 0;
  }

  @Override
  public JComponent getContribution() {
    return addUntilButton;
  }
}
