// Stand-in for PolyScope's init variables node (the host, not part of this project): the "Variables Setup" node, first in the program when initial values are set.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;

import gui.commandpanels.InitVariablesCard;

public class InitVariablesNode extends AbstractProgramNode {
  public InitVariablesNode() {
    super(false);
  }

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return InitVariablesCard.class;
  }

  @Override
  public String toString() {
    return "Variables Setup";
  }
}
