package com.ur.program.dashboardserver;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.view.program.ProgramControl;

import gui.installation.services.ProgramLookupService;
import gui.polyscope.DashBoard;

import java.util.concurrent.Callable;

import javax.inject.Inject;

public class PauseAction implements DashBoardAction {

  public static final String COMMAND = "pause";

  private final ProgramControl programControl;
  private final ProgramLookupService programLookupService;

  @Inject
  public PauseAction(ProgramControl programControl, ProgramLookupService programLookupService) {
    this.programControl = programControl;
    this.programLookupService = programLookupService;
  }

  @Override
  public boolean accepts(String command) {
    return COMMAND.equals(command);
  }

  @Override
  public String execute(String command) {
    return UiThread.call(new Callable<String>() {
      @Override
      public String call() {
        // Only a playing program can be paused
        if (programLookupService.getProgramRootNode() == null
            || DashBoard.getUserProgramState() != DashBoard.UserProgramState.PLAYING) {
          return "Failed to execute: " + COMMAND;
        }
        programControl.pauseProgram();
        return "Pausing program";
      }
    });
  }
}
