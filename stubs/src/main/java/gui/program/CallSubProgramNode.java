// Stand-in for PolyScope's CallSubProgramNode (the host, not part of this project): a node that calls a subprogram.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;
import gui.commandpanels.CallSubProgramCard;

public class CallSubProgramNode extends AbstractProgramNode {
  public CallSubProgramNode() {
    super(false);
  }

  private String subProgramName = "";

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return CallSubProgramCard.class;
  }

  @Override
  protected String getScriptLine() {
    return subProgramName + "()";
  }

  @Override
  public String toString() {
    return "Call " + subProgramName;
  }
}
