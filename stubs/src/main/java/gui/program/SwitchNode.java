// Stand-in for PolyScope's SwitchNode (the host, not part of this project): a Switch node and its expression.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.gui.textfield.ExpressionNodeProperty;
import gui.commandpanels.SwitchCard;

public class SwitchNode extends AbstractProgramNode implements ExpressionNodeProperty {
  private ExpressionBranchNode expression;

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return SwitchCard.class;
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
    return "Switch" + (expression == null ? "" : " " + expression);
  }
}
