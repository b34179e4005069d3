// Stand-in for PolyScope's SetCard (the host, not part of this project): base of the Set node card.
package gui.commandpanels;

public abstract class SetCard extends NodeCard {
}
