// Stand-in for PolyScope's number Mode (the host, not part of this project): which numbers a number input takes.
package com.ur.swing.number;

public enum Mode {
  Standard, PositiveNumbers, WholeNumbers;

  public boolean accepts(String text) {
    try {
      return Double.parseDouble(text.trim().replace(',', '.')) >= 0 || this != PositiveNumbers;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  // An Integer for whole numbers, else a Double.
  public Object parse(String text) {
    String number = text.trim().replace(',', '.');
    if (this == WholeNumbers) {
      return Integer.valueOf(number);
    }
    return Double.valueOf(number);
  }
}
