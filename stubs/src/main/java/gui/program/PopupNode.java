// Stand-in for PolyScope's PopupNode (the host, not part of this project): a Popup node and its message.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;
import gui.commandpanels.PopupCard;

public class PopupNode extends AbstractProgramNode {
  public PopupNode() {
    super(false);
  }

  private String message = "";

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return PopupCard.class;
  }

  public String getMessage() {
    return message;
  }

  @Override
  protected String getScriptLine() {
    return "popup(\"" + message + "\")";
  }

  @Override
  public String toString() {
    return "Popup: " + message;
  }
}
