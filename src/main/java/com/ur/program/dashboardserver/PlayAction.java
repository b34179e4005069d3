/*
 * Dashboard "play" command. ProgramControlAction first checks, on the Swing thread, that a program
 * is loaded; this class then starts it through the program control and replies "Starting program".
 */
package com.ur.program.dashboardserver;

import com.ur.view.program.ProgramControl;

import gui.installation.services.ProgramLookupService;

import javax.inject.Inject;

public class PlayAction extends ProgramControlAction {

  public static final String COMMAND = "play";

  @Inject
  public PlayAction(ProgramControl programControl, ProgramLookupService programLookupService) {
    super(COMMAND, "Starting program", programControl, programLookupService);
  }

  @Override
  void perform() {
    programControl.playProgram();
  }
}
