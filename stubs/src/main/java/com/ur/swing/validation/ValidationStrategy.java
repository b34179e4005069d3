// Stand-in for PolyScope's ValidationStrategy (the host, not part of this project): says whether a typed text is valid and, if not, why.
package com.ur.swing.validation;

public interface ValidationStrategy {
  ValidationStrategy ALWAYS_VALID = new ValidationStrategy() {
    @Override
    public boolean isValid(String text) {
      return true;
    }

    @Override
    public String getErrorMessage(String text) {
      return null;
    }
  };

  boolean isValid(String text);

  String getErrorMessage(String text);

  // Valid when every strategy is; the message is the first failing one's.
  class Composite implements ValidationStrategy {
    private final ValidationStrategy[] strategies;

    public Composite(ValidationStrategy... strategies) {
      this.strategies = strategies;
    }

    @Override
    public boolean isValid(String text) {
      return getErrorMessage(text) == null;
    }

    @Override
    public String getErrorMessage(String text) {
      for (ValidationStrategy each : strategies) {
        if (!each.isValid(text)) {
          return each.getErrorMessage(text);
        }
      }
      return null;
    }
  }

  // Hands on to a strategy that can be replaced later (valid until one is set).
  class ValidationWrapperStrategy implements ValidationStrategy {
    private ValidationStrategy strategy = ALWAYS_VALID;

    public void setStrategy(ValidationStrategy strategy) {
      this.strategy = strategy;
    }

    @Override
    public boolean isValid(String text) {
      return strategy.isValid(text);
    }

    @Override
    public String getErrorMessage(String text) {
      return strategy.getErrorMessage(text);
    }
  }
}
