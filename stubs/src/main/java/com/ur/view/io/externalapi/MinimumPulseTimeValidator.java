// Stand-in for PolyScope's MinimumPulseTimeValidator (the host, not part of this project): a pulse must last at least one controller cycle (time in seconds).
package com.ur.view.io.externalapi;

import com.ur.swing.validation.ValidationStrategy;

public abstract class MinimumPulseTimeValidator implements ValidationStrategy {
  private final double minimumSeconds;

  protected MinimumPulseTimeValidator(double minimumSeconds) {
    this.minimumSeconds = minimumSeconds;
  }

  @Override
  public boolean isValid(String text) {
    try {
      return Double.parseDouble(text.trim().replace(',', '.')) >= minimumSeconds;
    } catch (NumberFormatException e) {
      return text.trim().isEmpty();
    }
  }

  @Override
  public String getErrorMessage(String text) {
    return isValid(text) ? null : "The pulse must last at least " + minimumSeconds + " s";
  }
}
