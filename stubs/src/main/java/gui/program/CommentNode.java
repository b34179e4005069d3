// Stand-in for PolyScope's CommentNode (the host, not part of this project): a Comment node and its text.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;
import gui.commandpanels.CommentCard;

public class CommentNode extends AbstractProgramNode {
  public CommentNode() {
    super(false);
  }

  private String comment = "";

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return CommentCard.class;
  }

  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
    changed();
  }

  @Override
  public String toString() {
    return "Comment " + comment;
  }
}
