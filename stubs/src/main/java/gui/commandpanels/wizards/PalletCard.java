// Stand-in for PolyScope's PalletCard (the host, not part of this project): the host's plain "Pallet" card.
package gui.commandpanels.wizards;

import gui.commandpanels.HostNodeCard;

public class PalletCard extends HostNodeCard {
  public PalletCard() {
    super("Pallet");
  }
}
