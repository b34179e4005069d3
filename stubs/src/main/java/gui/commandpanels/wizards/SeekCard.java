// Stand-in for PolyScope's SeekCard (the host, not part of this project): base of the Stack/Destack node card.
package gui.commandpanels.wizards;

import gui.commandpanels.NodeCard;

public abstract class SeekCard extends NodeCard {
}
