// Stand-in for PolyScope's CommentCard (the host, not part of this project): the host's plain "Comment" card.
package gui.commandpanels;

public class CommentCard extends HostNodeCard {
  public CommentCard() {
    super("Comment");
  }
}
