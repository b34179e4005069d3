// Stand-in for PolyScope's G3VariableValuesTab (the host, not part of this project): the G3 Variables tab, a plain list of the program's variables.
package com.ur.view.variables;

import com.ur.view.variables.domain.VariableLookupService;

import javax.inject.Inject;

public class G3VariableValuesTab extends VariableValuesTab {
  @Inject
  public G3VariableValuesTab(VariableLookupService lookupService) {
    super(lookupService);
  }
}
