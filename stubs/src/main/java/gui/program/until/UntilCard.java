// Stand-in for PolyScope's UntilCard (the host, not part of this project): the card of an Until node, showing the node it was entered with.
package gui.program.until;

import com.ur.swing.CardPanel;

import java.awt.BorderLayout;

import javax.swing.JLabel;

public abstract class UntilCard extends CardPanel {
  private final JLabel nodeLabel = new JLabel();

  protected UntilCard() {
    setLayout(new BorderLayout());
    add(new JLabel("Until"), BorderLayout.NORTH);
    add(nodeLabel, BorderLayout.CENTER);
  }

  @Override
  public void enter(Object node) {
    super.enter(node);
    nodeLabel.setText(String.valueOf(node));
  }
}
