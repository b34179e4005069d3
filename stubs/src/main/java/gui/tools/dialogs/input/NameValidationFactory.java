// Stand-in for PolyScope's NameValidationFactory (the host, not part of this project): checks a new name is a legal variable name not used by another entity.
package gui.tools.dialogs.input;

import com.ur.polyscope.viewfacade.naming.NamingService;
import com.ur.swing.TextProvider;
import com.ur.swing.validation.ValidationStrategy;

public final class NameValidationFactory {
  private NameValidationFactory() {
  }

  public static ValidationStrategy getVariableNameValidator(final TextProvider currentName, final NamingService namingService,
      final Class<?> type) {
    return new ValidationStrategy() {
      @Override
      public boolean isValid(String name) {
        return getErrorMessage(name) == null;
      }

      @Override
      public String getErrorMessage(String name) {
        if (name == null || !name.matches("[A-Za-z][A-Za-z0-9_]*")) {
          return "A name must start with a letter and hold only letters, digits and _";
        }
        if (!name.equals(currentName.getText()) && namingService.isNameUsed(type, name)) {
          return "The name " + name + " is already used";
        }
        return null;
      }
    };
  }
}
