/*
 * Dashboard "pause" command. Through ProgramControlAction it pauses via the program control, but
 * only when a program is loaded and the dashboard reports the PLAYING state.
 */
package com.ur.program.dashboardserver;

import com.ur.view.program.ProgramControl;

import gui.installation.services.ProgramLookupService;
import gui.polyscope.DashBoard;

import javax.inject.Inject;

public class PauseAction extends ProgramControlAction {

  public static final String COMMAND = "pause";

  @Inject
  public PauseAction(ProgramControl programControl, ProgramLookupService programLookupService) {
    super(COMMAND, "Pausing program", programControl, programLookupService);
  }

  // Only a playing program can be paused
  @Override
  boolean canExecute() {
    return DashBoard.getUserProgramState() == DashBoard.UserProgramState.PLAYING;
  }

  @Override
  void perform() {
    programControl.pauseProgram();
  }
}
