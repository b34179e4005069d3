package com.ur.program.dashboardserver;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.view.program.ProgramControl;

import gui.installation.services.ProgramLookupService;

import java.util.concurrent.Callable;

import javax.inject.Inject;

public class PlayAction implements DashBoardAction {

  public static final String COMMAND = "play";

  private final ProgramControl programControl;
  private final ProgramLookupService programLookupService;

  @Inject
  public PlayAction(ProgramControl programControl, ProgramLookupService programLookupService) {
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
        if (programLookupService.getProgramRootNode() == null) {
          return "Failed to execute: " + COMMAND;
        }
        programControl.playProgram();
        return "Starting program";
      }
    });
  }
}
