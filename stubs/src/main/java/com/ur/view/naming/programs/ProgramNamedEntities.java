// Stand-in for PolyScope's ProgramNamedEntities (the host, not part of this project): the named entities of the loaded program: its named nodes (waypoints) and the variables its assignment and timer nodes define.
package com.ur.view.naming.programs;

import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.polyscope.viewfacade.naming.NamedEntitySource;

import gui.installation.services.ProgramLookupService;
import gui.program.AssignmentNode;
import gui.program.ProgramRootNode;
import gui.program.TimerNode;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.inject.Inject;

public class ProgramNamedEntities implements NamedEntitySource {
  private final ProgramLookupService lookupService;

  @Inject
  public ProgramNamedEntities(ProgramLookupService lookupService) {
    this.lookupService = lookupService;
  }

  @Override
  public List<NamedEntity> getNamedEntities() {
    List<NamedEntity> result = new ArrayList<NamedEntity>();
    ProgramRootNode root = lookupService.getProgramRootNode();
    if (root == null) {
      return result;
    }
    Enumeration<?> nodes = root.preorderEnumeration();
    while (nodes.hasMoreElements()) {
      Object node = nodes.nextElement();
      if (node instanceof NamedEntity) {
        result.add((NamedEntity) node);
      }
      if (node instanceof AssignmentNode && ((AssignmentNode) node).getVariable() != null) {
        result.add(((AssignmentNode) node).getVariable());
      }
      if (node instanceof TimerNode && ((TimerNode) node).getVariable() != null) {
        result.add(((TimerNode) node).getVariable());
      }
    }
    return result;
  }
}
