// Stand-in for PolyScope's AssignmentNodeValidationStrategyProvider (the host, not part of this project): the variable name rule of an Assignment node.
package gui.program.validation;

import com.ur.polyscope.viewfacade.naming.NamingService;

import javax.inject.Inject;

public class AssignmentNodeValidationStrategyProvider extends VariableNameValidationStrategyProvider {
  @Inject
  public AssignmentNodeValidationStrategyProvider(NamingService namingService) {
    super(namingService);
  }
}
