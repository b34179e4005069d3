// Stand-in for PolyScope's SubProgramCard (the host, not part of this project): the host's plain "SubProgram" card.
package gui.commandpanels;

public class SubProgramCard extends HostNodeCard {
  public SubProgramCard() {
    super("SubProgram");
  }
}
