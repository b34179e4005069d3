// Stand-in for PolyScope's MainProgram (the host, not part of this project): the "Robot Program" node, whether it loops and sets the variables' initial values.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;

import gui.commandpanels.ProgramCard;

public class MainProgram extends AbstractProgramNode {
  private boolean runOnlyOnce;
  private boolean initVarsEnabled;

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return ProgramCard.class;
  }

  public boolean isRunOnlyOnce() {
    return runOnlyOnce;
  }

  public void setRunOnlyOnce(boolean runOnlyOnce) {
    this.runOnlyOnce = runOnlyOnce;
    changed();
  }

  public boolean isInitVarsEnabled() {
    return initVarsEnabled;
  }

  public void setInitVarsEnabled(boolean initVarsEnabled) {
    this.initVarsEnabled = initVarsEnabled;
    changed();
  }

  @Override
  protected String getScriptLine() {
    return runOnlyOnce ? "# Robot Program" : "while (True):";
  }

  @Override
  public String toString() {
    return "Robot Program";
  }
}
