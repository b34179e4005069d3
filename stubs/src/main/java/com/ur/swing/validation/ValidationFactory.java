// Stand-in for PolyScope's ValidationFactory (the host, not part of this project): number and number-range validation strategies.
package com.ur.swing.validation;

public final class ValidationFactory {
  private ValidationFactory() {
  }

  public static ValidationStrategy getNumberValidator() {
    return getRangeValidator(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, "Not a number");
  }

  public static ValidationStrategy getRangeValidator(final double min, final double max, final String message) {
    return new ValidationStrategy() {
      @Override
      public boolean isValid(String text) {
        try {
          double value = Double.parseDouble(text.trim().replace(',', '.'));
          return value >= min && value <= max;
        } catch (NumberFormatException e) {
          return false;
        }
      }

      @Override
      public String getErrorMessage(String text) {
        return isValid(text) ? null : message;
      }
    };
  }
}
