// Stand-in for PolyScope's CaseNode (the host, not part of this project): a Case of a Switch node and its value.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;
import gui.commandpanels.CaseCard;

public class CaseNode extends AbstractProgramNode {
  private int value;

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return CaseCard.class;
  }

  public int getValue() {
    return value;
  }

  public void setValue(int value) {
    this.value = value;
    changed();
  }

  @Override
  public String toString() {
    return "Case " + value;
  }
}
