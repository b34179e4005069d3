// Stand-in for PolyScope's MoveDirectionCard (the host, not part of this project): base of the Direction node card.
package gui.commandpanels;

public abstract class MoveDirectionCard extends NodeCard {
}
