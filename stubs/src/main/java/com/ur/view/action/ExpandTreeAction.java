// Stand-in for PolyScope's ExpandTreeAction (the host, not part of this project): expands every row of the program panel's tree, or collapses it back to the top when all are open.
package com.ur.view.action;

import gui.polyscope.program.ProgramPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTree;

public class ExpandTreeAction extends AbstractAction
{
  private ProgramPanel panel;
  private boolean expanded;

  public ExpandTreeAction(String name)
  {
    super(name);
  }

  public void setPanel(ProgramPanel panel)
  {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e)
  {
    JTree tree = panel.getProgramTree();
    expanded = !expanded;
    if (expanded) {
      for (int row = 0; row < tree.getRowCount(); row++) {
        tree.expandRow(row);
      }
    } else {
      for (int row = tree.getRowCount() - 1; row > 0; row--) {
        tree.collapseRow(row);
      }
    }
  }
}
