/*
 * Answers "programState" with the name of the dashboard's user program state, a space, and the
 * program name from LoadedProgram, e.g. "PLAYING a.urp" for a saved file a.urp. An unsaved program
 * contributes its program name instead of a file name.
 */
package com.ur.program.dashboardserver;

import com.ur.dashboardserver.DashBoardAction;

import gui.installation.services.ProgramLookupService;
import gui.polyscope.DashBoard;

import javax.inject.Inject;

public class ProgramStateAction implements DashBoardAction {

  public static final String COMMAND = "programState";

  private final ProgramLookupService programLookupService;

  @Inject
  public ProgramStateAction(ProgramLookupService programLookupService) {
    this.programLookupService = programLookupService;
  }

  @Override
  public boolean accepts(String command) {
    return COMMAND.equals(command);
  }

  @Override
  public String execute(String command) {
    return DashBoard.getUserProgramState().name() + " " + LoadedProgram.name(programLookupService.getProgramRootNode());
  }
}
