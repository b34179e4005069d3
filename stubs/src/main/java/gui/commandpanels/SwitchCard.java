// Stand-in for PolyScope's SwitchCard (the host, not part of this project): the host's plain "Switch" card.
package gui.commandpanels;

public class SwitchCard extends HostNodeCard {
  public SwitchCard() {
    super("Switch");
  }
}
