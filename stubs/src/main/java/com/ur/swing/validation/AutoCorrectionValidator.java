// Stand-in for PolyScope's AutoCorrectionValidator (the host, not part of this project): a validation strategy for values the host may correct.
package com.ur.swing.validation;

public interface AutoCorrectionValidator extends ValidationStrategy {
  AutoCorrectionValidator ALWAYS_VALID = new AutoCorrectionValidator() {
    @Override
    public boolean isValid(String text) {
      return true;
    }

    @Override
    public String getErrorMessage(String text) {
      return null;
    }
  };
}
