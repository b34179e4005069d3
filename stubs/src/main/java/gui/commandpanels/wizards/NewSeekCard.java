// Stand-in for PolyScope's NewSeekCard (the host, not part of this project): base of the card that picks stacking or destacking.
package gui.commandpanels.wizards;

import gui.commandpanels.NodeCard;

public abstract class NewSeekCard extends NodeCard {
}
