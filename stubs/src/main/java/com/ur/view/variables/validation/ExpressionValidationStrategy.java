// Stand-in for PolyScope's ExpressionValidationStrategy (the host, not part of this project): checks that an expression's quotes and brackets are balanced.
package com.ur.view.variables.validation;

import com.ur.swing.validation.ValidationStrategy;

public class ExpressionValidationStrategy implements ValidationStrategy {
  @Override
  public boolean isValid(String text) {
    return getErrorMessage(text) == null;
  }

  @Override
  public String getErrorMessage(String text) {
    StringBuilder open = new StringBuilder();
    boolean inString = false;
    for (char c : text.toCharArray()) {
      if (c == '"') {
        inString = !inString;
      } else if (!inString && "([{".indexOf(c) >= 0) {
        open.append(c);
      } else if (!inString && ")]}".indexOf(c) >= 0) {
        int last = open.length() - 1;
        if (last < 0 || "([{".indexOf(open.charAt(last)) != ")]}".indexOf(c)) {
          return "Unbalanced " + c + " in expression";
        }
        open.setLength(last);
      }
    }
    if (inString) {
      return "Unbalanced \" in expression";
    }
    return open.length() > 0 ? "Unbalanced " + open.charAt(open.length() - 1) + " in expression" : null;
  }
}
