// Stand-in for PolyScope's SubProgramNode (the host, not part of this project): a SubProgram node and its name.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;
import gui.commandpanels.SubProgramCard;

public class SubProgramNode extends AbstractProgramNode {
  private String name = "SubProgram_1";

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return SubProgramCard.class;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
    changed();
  }

  @Override
  public String toString() {
    return name;
  }
}
