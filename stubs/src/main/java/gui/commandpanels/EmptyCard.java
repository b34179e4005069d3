// Stand-in for PolyScope's EmptyCard (the host, not part of this project): base of the card shown for an empty line; subclasses build it in initPanel.
package gui.commandpanels;

public abstract class EmptyCard extends NodeCard {
  protected void initPanel() {
  }
}
