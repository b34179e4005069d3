// Stand-in for PolyScope's PatternCard (the host, not part of this project): the host's plain "Pattern" card.
package gui.commandpanels.wizards;

import gui.commandpanels.HostNodeCard;

public class PatternCard extends HostNodeCard {
  public PatternCard() {
    super("Pattern");
  }
}
