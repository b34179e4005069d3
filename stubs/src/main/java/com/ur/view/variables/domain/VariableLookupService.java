// Stand-in for PolyScope's VariableLookupService (the host, not part of this project): the named entities and variables the program holds (through the naming service).
package com.ur.view.variables.domain;

import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.polyscope.viewfacade.naming.NamingService;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.core.VariableSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VariableLookupService {
  private final NamingService namingService;

  @Inject
  public VariableLookupService(NamingService namingService) {
    this.namingService = namingService;
  }

  public Collection<NamedEntity> getAllNamedEntities() {
    List<NamedEntity> result = new ArrayList<NamedEntity>();
    for (NamedEntity each : namingService.getAllEntities()) {
      result.add(each);
    }
    return result;
  }

  public VariableSet getAllProgramAndInstallationVariables() {
    List<Variable> result = new ArrayList<Variable>();
    for (NamedEntity each : namingService.getAllEntities()) {
      if (each instanceof Variable) {
        result.add((Variable) each);
      }
    }
    return new VariableSet(result);
  }
}
