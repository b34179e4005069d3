// Stand-in for PolyScope's SafeHomeNode (the host, not part of this project): a Safe Home node.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;
import gui.commandpanels.EmptyCard;

public class SafeHomeNode extends AbstractProgramNode {
  public SafeHomeNode() {
    super(false);
  }

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return EmptyCard.class;
  }

  @Override
  public String toString() {
    return "SafeHome";
  }
}
