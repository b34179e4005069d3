// Stand-in for PolyScope's IfNode (the host, not part of this project): an If, ElseIf or Else node: its condition, and whether it is checked all the time.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.gui.textfield.ExpressionNodeProperty;

import gui.commandpanels.ElseCard;
import gui.commandpanels.ElseIfCard;
import gui.commandpanels.IfCard;

public class IfNode extends AbstractProgramNode implements ExpressionNodeProperty {
  public enum Type { IF, ELSE_IF, ELSE }

  private Type type = Type.IF;
  private boolean checkConditionInSeperateThread;
  private ExpressionBranchNode expression;

  public IfNode() {
  }

  public IfNode(Type type) {
    this.type = type;
  }

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return type == Type.ELSE ? ElseCard.class : type == Type.ELSE_IF ? ElseIfCard.class : IfCard.class;
  }

  public Type getType() {
    return type;
  }

  public boolean isCheckConditionInSeperateThread() {
    return checkConditionInSeperateThread;
  }

  public void setCheckConditionInSeperateThread(boolean checkConditionInSeperateThread) {
    this.checkConditionInSeperateThread = checkConditionInSeperateThread;
    changed();
  }

  public ExpressionBranchNode getExpression() {
    return expression;
  }

  public void setExpression(ExpressionBranchNode expression) {
    this.expression = expression;
    changed();
  }

  @Override
  public boolean isUndefined() {
    return type != Type.ELSE && expression == null || super.isUndefined();
  }

  @Override
  public String toString() {
    return type == Type.ELSE ? "Else" : (type == Type.IF ? "If " : "ElseIf ") + (expression == null ? "" : expression);
  }
}
