// Stand-in for PolyScope's ElseCard (the host, not part of this project): the host's plain "Else" card.
package gui.commandpanels;

public class ElseCard extends HostNodeCard {
  public ElseCard() {
    super("Else");
  }
}
