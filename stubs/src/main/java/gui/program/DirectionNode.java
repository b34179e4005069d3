// Stand-in for PolyScope's DirectionNode (the host, not part of this project): a Direction node.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;
import gui.commandpanels.wizards.DirectionCard;

public class DirectionNode extends AbstractProgramNode {
  @Override
  public Class<? extends CardPanel> getCardClass() {
    return DirectionCard.class;
  }

  @Override
  public String toString() {
    return "Direction";
  }
}
