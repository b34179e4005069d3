// Stand-in for PolyScope's TimerNodeValidationStrategyProvider (the host, not part of this project): the variable name rule of a Timer node.
package gui.program.validation;

import com.ur.polyscope.viewfacade.naming.NamingService;

import javax.inject.Inject;

public class TimerNodeValidationStrategyProvider extends VariableNameValidationStrategyProvider {
  @Inject
  public TimerNodeValidationStrategyProvider(NamingService namingService) {
    super(namingService);
  }
}
