// Stand-in for PolyScope's ExpressionNodeProperty (the host, not part of this project): a program node that holds an expression.
package com.ur.view.gui.textfield;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

public interface ExpressionNodeProperty {
  ExpressionBranchNode getExpression();

  void setExpression(ExpressionBranchNode expression);
}
