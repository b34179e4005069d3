// Stand-in for PolyScope's PopupCard (the host, not part of this project): the host's plain "Popup" card.
package gui.commandpanels;

public class PopupCard extends HostNodeCard {
  public PopupCard() {
    super("Popup");
  }
}
