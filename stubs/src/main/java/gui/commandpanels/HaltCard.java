// Stand-in for PolyScope's HaltCard (the host, not part of this project): the host's plain "Halt" card.
package gui.commandpanels;

public class HaltCard extends HostNodeCard {
  public HaltCard() {
    super("Halt");
  }
}
