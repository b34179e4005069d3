// Stand-in for PolyScope's bindings of the number validators (the host, not part of this project): @NumberValidator accepts any number, @WholeNumberValidator whole numbers only.
package com.ur.view.variables.validation;

import com.google.inject.AbstractModule;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;

public class NumberValidatorsModule extends AbstractModule {
  @Override
  protected void configure() {
    bind(ValidationStrategy.class).annotatedWith(NumberValidator.class).toInstance(ValidationFactory.getNumberValidator());
    bind(ValidationStrategy.class).annotatedWith(WholeNumberValidator.class).toInstance(new ValidationStrategy() {
      @Override
      public boolean isValid(String text) {
        return text.trim().matches("[-+]?\\d{1,9}");
      }

      @Override
      public String getErrorMessage(String text) {
        return isValid(text) ? null : "Not a whole number";
      }
    });
  }
}
