// Stand-in for PolyScope's G5VariableValuesTab (the host, not part of this project): the G5 Variables tab, a plain list of the program's variables.
package com.ur.view.variables;

import com.ur.view.variables.domain.VariableLookupService;

import javax.inject.Inject;

public class G5VariableValuesTab extends VariableValuesTab {
  @Inject
  public G5VariableValuesTab(VariableLookupService lookupService) {
    super(lookupService);
  }
}
