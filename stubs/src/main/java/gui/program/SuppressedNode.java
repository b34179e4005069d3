// Stand-in for PolyScope's SuppressedNode (the host, not part of this project): stands in the tree for a suppressed node (kept inside, its children moved here) with a comment; shows the suppressed line in quotes; writes no script.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.swing.CardPanel;

import gui.commandpanels.SuppressedCard;

import javax.swing.tree.MutableTreeNode;

public class SuppressedNode extends AbstractProgramNode {
  private AbstractProgramNode suppressedNode;
  private String commentString = "";

  public SuppressedNode() {
  }

  public SuppressedNode(AbstractProgramNode node) {
    suppressedNode = node;
    while (node.getChildCount() > 0) {
      add((MutableTreeNode) node.getChildAt(0));
    }
    node.setParent(this);
  }

  // Gives the suppressed node its children back and lets go of it.
  public AbstractProgramNode release() {
    while (getChildCount() > 0) {
      suppressedNode.add((MutableTreeNode) getChildAt(0));
    }
    suppressedNode.setParent(null);
    return suppressedNode;
  }

  public AbstractProgramNode getSuppressedNode() {
    return suppressedNode;
  }

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return SuppressedCard.class;
  }

  public String getCommentString() {
    return commentString;
  }

  public void setCommentString(String commentString) {
    this.commentString = commentString;
    changed();
  }

  @Override
  public boolean isTreeExpandable() {
    return suppressedNode != null && suppressedNode.isTreeExpandable();
  }

  @Override
  public boolean isUndefined() {
    return false;
  }

  @Override
  public void writeScript(ScriptWriter writer, String indent) {
  }

  @Override
  public String toString() {
    return "'" + suppressedNode + "'";
  }
}
