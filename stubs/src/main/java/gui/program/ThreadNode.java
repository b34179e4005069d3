// Stand-in for PolyScope's ThreadNode (the host, not part of this project): a Thread node.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;
import gui.commandpanels.ThreadCard;

public class ThreadNode extends AbstractProgramNode {
  @Override
  public Class<? extends CardPanel> getCardClass() {
    return ThreadCard.class;
  }

  @Override
  public String toString() {
    return "Thread";
  }
}
