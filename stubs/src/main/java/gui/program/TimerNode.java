// Stand-in for PolyScope's TimerNode (the host, not part of this project): a Timer node: its timer variable and whether it starts, stops or resets it.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;
import com.ur.view.variables.core.Variable;

import gui.commandpanels.TimerCard;

public class TimerNode extends AbstractProgramNode {
  public enum TimerAction { UNDEFINED, START, STOP, RESET }

  private Variable variable;
  private TimerAction timerAction = TimerAction.UNDEFINED;

  public TimerNode() {
    super(false);
  }

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return TimerCard.class;
  }

  public Variable getVariable() {
    return variable;
  }

  public void setVariable(Variable variable) {
    this.variable = variable;
    changed();
  }

  public String getVariableName() {
    return variable == null ? "" : variable.getName();
  }

  public void setVariableName(String name) {
    if (variable != null) {
      variable.setName(name);
      changed();
    }
  }

  public TimerAction getTimerAction() {
    return timerAction;
  }

  public void setTimerAction(TimerAction timerAction) {
    this.timerAction = timerAction;
    changed();
  }

  @Override
  public boolean isUndefined() {
    return variable == null || timerAction == TimerAction.UNDEFINED;
  }

  @Override
  public String toString() {
    return "Timer" + (timerAction == TimerAction.UNDEFINED ? "" : ": " + timerAction.name().toLowerCase() + " " + getVariableName());
  }
}
