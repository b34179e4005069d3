// Stand-in for PolyScope's CaseCard (the host, not part of this project): the host's plain "Case" card.
package gui.commandpanels;

public class CaseCard extends HostNodeCard {
  public CaseCard() {
    super("Case");
  }
}
