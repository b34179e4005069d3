// Stand-in for PolyScope's FolderCard (the host, not part of this project): the host's plain "Folder" card.
package gui.commandpanels;

public class FolderCard extends HostNodeCard {
  public FolderCard() {
    super("Folder");
  }
}
