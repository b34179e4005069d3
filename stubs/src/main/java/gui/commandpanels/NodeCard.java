// Stand-in for PolyScope's base of the node cards (the host, not part of this project): a card that shows the node it is entered with and redraws on each enter.
package gui.commandpanels;

import com.ur.swing.CardPanel;

public abstract class NodeCard extends CardPanel {

  @Override
  public void enter(Object node) {
    super.enter(node);
    updateCard();
  }

  protected void updateCard() {
  }
}
