// Stand-in for PolyScope's PatternSequenceCard (the host, not part of this project): the host's plain "Pattern Sequence" card.
package gui.commandpanels.wizards;

import gui.commandpanels.HostNodeCard;

public class PatternSequenceCard extends HostNodeCard {
  public PatternSequenceCard() {
    super("Pattern Sequence");
  }
}
