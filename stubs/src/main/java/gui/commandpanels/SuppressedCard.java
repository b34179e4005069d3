// Stand-in for PolyScope's SuppressedCard (the host, not part of this project): base of the card of a suppressed node.
package gui.commandpanels;

public abstract class SuppressedCard extends NodeCard {
}
