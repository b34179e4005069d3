// Stand-in for PolyScope's CallSubProgramCard (the host, not part of this project): the host's plain "Call" card.
package gui.commandpanels;

public class CallSubProgramCard extends HostNodeCard {
  public CallSubProgramCard() {
    super("Call");
  }
}
