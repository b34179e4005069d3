// Stand-in for PolyScope's PositionCard (the host, not part of this project): base of the card of a pattern's Position node.
package gui.commandpanels;

public abstract class PositionCard extends NodeCard {
}
