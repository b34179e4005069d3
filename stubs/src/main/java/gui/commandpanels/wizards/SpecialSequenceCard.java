// Stand-in for PolyScope's SpecialSequenceCard (the host, not part of this project): the host's plain "Special Sequence" card.
package gui.commandpanels.wizards;

import gui.commandpanels.HostNodeCard;

public class SpecialSequenceCard extends HostNodeCard {
  public SpecialSequenceCard() {
    super("Special Sequence");
  }
}
