// Stand-in for PolyScope's WizardNode (the host, not part of this project): a wizard node.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;
import gui.commandpanels.EmptyCard;

public class WizardNode extends AbstractProgramNode {
  @Override
  public Class<? extends CardPanel> getCardClass() {
    return EmptyCard.class;
  }

  @Override
  public String toString() {
    return "Wizard";
  }
}
