// Stand-in for PolyScope's PalletNode (the host, not part of this project): a Pallet node.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;
import gui.commandpanels.wizards.PalletCard;

public class PalletNode extends AbstractProgramNode {
  @Override
  public Class<? extends CardPanel> getCardClass() {
    return PalletCard.class;
  }

  @Override
  public String toString() {
    return "Pallet";
  }
}
