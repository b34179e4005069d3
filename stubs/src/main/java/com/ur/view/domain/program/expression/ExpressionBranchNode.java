// Stand-in for PolyScope's ExpressionBranchNode (the host, not part of this project): an expression, kept as its text.
package com.ur.view.domain.program.expression;

public class ExpressionBranchNode implements java.io.Serializable {
  private final String text;

  public ExpressionBranchNode(String text) {
    this.text = text;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof ExpressionBranchNode && ((ExpressionBranchNode) other).text.equals(text);
  }

  @Override
  public int hashCode() {
    return text.hashCode();
  }

  @Override
  public String toString() {
    return text;
  }
}
