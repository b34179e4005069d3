// Stand-in for PolyScope's AssignmentNode (the host, not part of this project): an Assignment node: its variable, and the expression or operator request giving the value.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.gui.textfield.ExpressionNodeProperty;
import com.ur.view.variables.core.Variable;

import gui.commandpanels.AssignmentCard;

public class AssignmentNode extends AbstractProgramNode implements ExpressionNodeProperty {
  public enum ValueSource { EXPRESSION, OPERATOR }

  public enum OperatorValueType { BOOLEAN, INTEGER, FLOAT, STRING }

  private Variable variable;
  private ValueSource valueSource = ValueSource.EXPRESSION;
  private OperatorValueType operatorValueType = OperatorValueType.INTEGER;
  private String assignmentOperatorMessage = "";
  private ExpressionBranchNode expression;

  public AssignmentNode() {
    super(false);
  }

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return AssignmentCard.class;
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

  public ValueSource getValueSource() {
    return valueSource;
  }

  public void setValueSource(ValueSource valueSource) {
    this.valueSource = valueSource;
    changed();
  }

  public OperatorValueType getOperatorValueType() {
    return operatorValueType;
  }

  public void setOperatorValueType(OperatorValueType operatorValueType) {
    this.operatorValueType = operatorValueType;
    changed();
  }

  public String getAssignmentOperatorMessage() {
    return assignmentOperatorMessage;
  }

  public void setAssignmentOperatorMessage(String assignmentOperatorMessage) {
    this.assignmentOperatorMessage = assignmentOperatorMessage;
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
    return variable == null || valueSource == ValueSource.EXPRESSION && expression == null;
  }

  @Override
  protected String getScriptLine() {
    return getVariableName() + " = " + (valueSource == ValueSource.EXPRESSION ? expression
        : "request_" + operatorValueType.name().toLowerCase() + "_from_primary_client(\"" + assignmentOperatorMessage + "\")");
  }

  @Override
  public String toString() {
    return getVariableName() + ":=" + (valueSource == ValueSource.EXPRESSION ? (expression == null ? "" : expression) : "Operator");
  }
}
