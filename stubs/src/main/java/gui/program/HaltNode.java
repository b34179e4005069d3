// Stand-in for PolyScope's HaltNode (the host, not part of this project): a Halt node.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;
import gui.commandpanels.HaltCard;

public class HaltNode extends AbstractProgramNode {
  public HaltNode() {
    super(false);
  }

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return HaltCard.class;
  }

  @Override
  protected String getScriptLine() {
    return "halt";
  }

  @Override
  public String toString() {
    return "Halt";
  }
}
