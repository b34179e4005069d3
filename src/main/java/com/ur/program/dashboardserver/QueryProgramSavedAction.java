/*
 * Answers "isProgramSaved" with true or false, followed by a space and the loaded program's name
 * as LoadedProgram gives it.
 */
package com.ur.program.dashboardserver;

import com.ur.dashboardserver.DashBoardAction;

import gui.installation.services.ProgramLookupService;
import gui.polyscope.SaveProgramService;
import gui.program.ProgramRootNode;

import javax.inject.Inject;

public class QueryProgramSavedAction implements DashBoardAction {

  public static final String COMMAND = "isProgramSaved";

  private final ProgramLookupService programLookupService;
  private final SaveProgramService saveProgramService;

  @Inject
  public QueryProgramSavedAction(ProgramLookupService programLookupService, SaveProgramService saveProgramService) {
    this.programLookupService = programLookupService;
    this.saveProgramService = saveProgramService;
  }

  @Override
  public boolean accepts(String command) {
    return COMMAND.equals(command);
  }

  @Override
  public String execute(String command) {
    ProgramRootNode program = programLookupService.getProgramRootNode();
    // True needs all three conditions: a program, a file it was saved to, and no pending changes
    // in the save service. For example, a saved program that has since been edited gives "false
    // a.urp". The short-circuit keeps a null program from being dereferenced.
    boolean saved = program != null && program.hasBeenSaved() && !saveProgramService.hasChanges();
    return saved + " " + LoadedProgram.name(program);
  }
}
