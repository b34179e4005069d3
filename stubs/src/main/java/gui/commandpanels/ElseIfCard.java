// Stand-in for PolyScope's ElseIfCard (the host, not part of this project): the host's plain "ElseIf" card.
package gui.commandpanels;

public class ElseIfCard extends HostNodeCard {
  public ElseIfCard() {
    super("ElseIf");
  }
}
