// Stand-in for PolyScope's IfCard (the host, not part of this project): the host's plain "If" card.
package gui.commandpanels;

public class IfCard extends HostNodeCard {
  public IfCard() {
    super("If");
  }
}
