// Stand-in for PolyScope's range validators (the host, not part of this project): a number typed in a field must lie between a minimum and a maximum.
package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

class NumberRange implements AutoCorrectionValidator {
  private final String what;
  private final double min;
  private final double max;
  private final boolean minIncluded;
  private final String unit;

  NumberRange(String what, double min, boolean minIncluded, double max, String unit) {
    this.what = what;
    this.min = min;
    this.minIncluded = minIncluded;
    this.max = max;
    this.unit = unit;
  }

  @Override
  public boolean isValid(String text) {
    if (text.trim().isEmpty()) {
      return true;
    }
    try {
      double value = Double.parseDouble(text.trim().replace(',', '.'));
      return (minIncluded ? value >= min : value > min) && value <= max;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  @Override
  public String getErrorMessage(String text) {
    return isValid(text) ? null
        : what + " must be " + (minIncluded ? "from " : "above ") + min + " up to " + max + " " + unit;
  }
}
