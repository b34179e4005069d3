// Stand-in for PolyScope's ExpressionField (the host, not part of this project): a text field that shows a node's expression and, on Enter, stores the typed text as the node's expression.
package com.ur.view.gui.textfield;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import javax.swing.JTextField;

public class ExpressionField extends JTextField {
  private ExpressionNodeProperty node;
  private Object expressionValidator;
  private final ShowExpressionPicker expressionPicker = new ShowExpressionPicker();

  // Puts back the node's expression, dropping text not yet entered.
  public class ShowExpressionPicker {
    public void clean() {
      if (node != null) {
        setExpression(node.getExpression());
      }
    }
  }

  public void setNodeWithExpression(ExpressionNodeProperty node) {
    this.node = node;
    setExpression(node == null ? null : node.getExpression());
  }

  public void setExpressionValidator(Object validator) {
    this.expressionValidator = validator;
  }

  public ShowExpressionPicker getExpressionPicker() {
    return expressionPicker;
  }

  public ExpressionBranchNode getExpression() {
    String text = getText().trim();
    return text.isEmpty() ? null : new ExpressionBranchNode(text);
  }

  public void setExpression(ExpressionBranchNode expression) {
    setText(expression == null ? "" : expression.toString());
  }

  @Override
  protected void fireActionPerformed() {
    if (node != null) {
      node.setExpression(getExpression());
    }
    super.fireActionPerformed();
  }
}
