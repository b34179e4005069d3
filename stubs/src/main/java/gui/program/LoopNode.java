// Stand-in for PolyScope's LoopNode (the host, not part of this project): a Loop node: its condition, and whether it is checked all the time.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.gui.textfield.ExpressionNodeProperty;
import gui.commandpanels.LoopCard;

public class LoopNode extends AbstractProgramNode implements ExpressionNodeProperty {
  private boolean checkConditionInSeperateThread;
  private ExpressionBranchNode expression;

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return LoopCard.class;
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
  public String toString() {
    return "Loop" + (expression == null ? "" : " " + expression);
  }
}
