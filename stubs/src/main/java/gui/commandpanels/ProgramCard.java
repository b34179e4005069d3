// Stand-in for PolyScope's ProgramCard (the host, not part of this project): the card of the program's main node; G5 extends it, G3 shows it plain.
package gui.commandpanels;

import com.ur.view.action.DeleteNodeAction;

import gui.program.EntityFactory;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class ProgramCard extends NodeCard {
  protected final EntityFactory entityFactory;
  protected final DeleteNodeAction deleteNodeAction;
  private JLabel nodeLabel;

  @Inject
  public ProgramCard(EntityFactory entityFactory, DeleteNodeAction deleteNodeAction) {
    this.entityFactory = entityFactory;
    this.deleteNodeAction = deleteNodeAction;
    if (getClass() == ProgramCard.class) {
      setLayout(new BorderLayout(10, 10));
      setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
      add(new JLabel("<html><h1>Program</h1></html>"), BorderLayout.NORTH);
      nodeLabel = new JLabel();
      add(nodeLabel, BorderLayout.CENTER);
    }
  }

  @Override
  protected void updateCard() {
    if (nodeLabel != null) {
      nodeLabel.setText(String.valueOf(getNode()));
    }
  }
}
