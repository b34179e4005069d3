// Stand-in for PolyScope's ScriptCard (the host, not part of this project): the host's plain "Script" card.
package gui.commandpanels;

public class ScriptCard extends HostNodeCard {
  public ScriptCard() {
    super("Script");
  }
}
