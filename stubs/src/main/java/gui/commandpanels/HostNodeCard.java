// Stand-in for PolyScope's own plain node cards (the host, not part of this project): a titled card that shows the line of the node it is entered with.
package gui.commandpanels;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class HostNodeCard extends NodeCard {
  private final JLabel nodeLabel = new JLabel();

  public HostNodeCard(String title) {
    setLayout(new BorderLayout(10, 10));
    setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    add(new JLabel("<html><h1>" + title + "</h1></html>"), BorderLayout.NORTH);
    nodeLabel.setVerticalAlignment(SwingConstants.TOP);
    add(nodeLabel, BorderLayout.CENTER);
  }

  @Override
  protected void updateCard() {
    nodeLabel.setText(getNode() == null ? "" : String.valueOf(getNode()));
  }
}
