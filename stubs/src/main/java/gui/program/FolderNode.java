// Stand-in for PolyScope's FolderNode (the host, not part of this project): a Folder node and its name.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;
import gui.commandpanels.FolderCard;

public class FolderNode extends AbstractProgramNode {
  private String name = "";

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return FolderCard.class;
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
    return "Folder " + name;
  }
}
