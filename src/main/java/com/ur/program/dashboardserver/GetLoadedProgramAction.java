/*
 * Answers the exact dashboard query "get loaded program" with the path of the current program's
 * file, which it reads from the program lookup service.
 */
package com.ur.program.dashboardserver;

import com.ur.dashboardserver.DashBoardAction;

import gui.installation.services.ProgramLookupService;
import gui.program.ProgramRootNode;

import javax.inject.Inject;

public class GetLoadedProgramAction implements DashBoardAction {

  public static final String COMMAND = "get loaded program";

  private final ProgramLookupService programLookupService;

  @Inject
  public GetLoadedProgramAction(ProgramLookupService programLookupService) {
    this.programLookupService = programLookupService;
  }

  @Override
  public boolean accepts(String command) {
    // Matched exactly, so trailing spaces or extra arguments make this action decline the line.
    return COMMAND.equals(command);
  }

  @Override
  public String execute(String command) {
    ProgramRootNode program = programLookupService.getProgramRootNode();
    // A program that was never saved has no file to name
    if (program == null || !program.hasBeenSaved()) {
      return "No program loaded";
    }
    // The reply carries File.getPath, the pathname string the File holds, so it can be relative or
    // absolute.
    return "Loaded program: " + program.getFile().getPath();
  }
}
