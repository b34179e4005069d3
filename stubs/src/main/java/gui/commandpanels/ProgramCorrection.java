// Stand-in for PolyScope's ProgramCorrection (the host, not part of this project): the host's plain "Program Correction" card.
package gui.commandpanels;

public class ProgramCorrection extends HostNodeCard {
  public ProgramCorrection() {
    super("Program Correction");
  }
}
