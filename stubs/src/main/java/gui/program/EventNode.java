// Stand-in for PolyScope's EventNode (the host, not part of this project): an Event node and its condition.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.gui.textfield.ExpressionNodeProperty;
import gui.commandpanels.EventCard;

public class EventNode extends AbstractProgramNode implements ExpressionNodeProperty {
  private ExpressionBranchNode expression;

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return EventCard.class;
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
    return "Event" + (expression == null ? "" : " " + expression);
  }
}
