/*
 * Answers "getVariableValue <name>" with the current value of the program or installation variable
 * of that name. The search runs on the Swing thread through UiThread.
 */
package com.ur.program.dashboardserver;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.domain.VariableLookupService;

import java.util.concurrent.Callable;

import javax.inject.Inject;

public class GetVariableValueAction implements DashBoardAction {

  public static final String COMMAND = "getVariableValue ";

  private final VariableLookupService variableLookupService;

  @Inject
  public GetVariableValueAction(VariableLookupService variableLookupService) {
    this.variableLookupService = variableLookupService;
  }

  @Override
  public boolean accepts(String command) {
    // The prefix includes its trailing space, so a bare "getVariableValue" is not accepted.
    return command.startsWith(COMMAND);
  }

  @Override
  public String execute(String command) {
    // Trimming allows extra spacing, e.g. "getVariableValue  count " looks up "count".
    final String name = command.substring(COMMAND.length()).trim();
    return UiThread.call(new Callable<String>() {
      @Override
      public String call() {
        for (Variable each : variableLookupService.getAllProgramAndInstallationVariables()) {
          // The comparison is exact and case-sensitive, and the first matching variable in
          // iteration order wins.
          if (name.equals(each.getName())) {
            // String.valueOf turns a null value into the text "null" rather than failing.
            return String.valueOf(each.getValue());
          }
        }
        return "Variable not found: " + name;
      }
    });
  }
}
