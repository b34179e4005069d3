// Stand-in for PolyScope's InitVariablesCard (the host, not part of this project): the host's plain "Init Variables" card.
package gui.commandpanels;

public class InitVariablesCard extends HostNodeCard {
  public InitVariablesCard() {
    super("Init Variables");
  }
}
