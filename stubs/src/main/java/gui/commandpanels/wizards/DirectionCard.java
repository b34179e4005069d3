// Stand-in for PolyScope's DirectionCard (the host, not part of this project): the host's plain "Direction" card.
package gui.commandpanels.wizards;

import gui.commandpanels.HostNodeCard;

public class DirectionCard extends HostNodeCard {
  public DirectionCard() {
    super("Direction");
  }
}
