// Stand-in for PolyScope's ScriptNode (the host, not part of this project): a Script node and its code.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;
import gui.commandpanels.ScriptCard;

public class ScriptNode extends AbstractProgramNode {
  public ScriptNode() {
    super(false);
  }

  private String script = "";

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return ScriptCard.class;
  }

  @Override
  protected String getScriptLine() {
    return script;
  }

  @Override
  public String toString() {
    return "Script: " + script;
  }
}
