// Stand-in for PolyScope's variable name validation (the host, not part of this project): a new variable name must be legal and not taken in the program.
package gui.program.validation;

import com.ur.polyscope.viewfacade.naming.NamingService;
import com.ur.swing.TextProvider;
import com.ur.swing.validation.ValidationStrategy;

import gui.tools.dialogs.input.NameValidationFactory;

public class VariableNameValidationStrategyProvider {
  private final NamingService namingService;

  protected VariableNameValidationStrategyProvider(NamingService namingService) {
    this.namingService = namingService;
  }

  public ValidationStrategy getVariableNameValidator(TextProvider currentName, Class<?> type) {
    return NameValidationFactory.getVariableNameValidator(currentName, namingService, type);
  }
}
