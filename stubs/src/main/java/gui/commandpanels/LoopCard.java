// Stand-in for PolyScope's LoopCard (the host, not part of this project): the host's plain "Loop" card.
package gui.commandpanels;

public class LoopCard extends HostNodeCard {
  public LoopCard() {
    super("Loop");
  }
}
