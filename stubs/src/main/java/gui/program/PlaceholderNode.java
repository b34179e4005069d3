// Stand-in for PolyScope's PlaceholderNode (the host, not part of this project): an empty placeholder in the program.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;
import gui.commandpanels.EmptyCard;

public class PlaceholderNode extends AbstractProgramNode {
  public PlaceholderNode() {
    super(false);
  }

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return EmptyCard.class;
  }

  @Override
  public String toString() {
    return "<empty>";
  }
}
