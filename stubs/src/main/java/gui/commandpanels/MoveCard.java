// Stand-in for PolyScope's MoveCard (the host, not part of this project): base of the Move node card.
package gui.commandpanels;

public abstract class MoveCard extends NodeCard {
  public static final String RESET = "reset.MoveCard";
}
