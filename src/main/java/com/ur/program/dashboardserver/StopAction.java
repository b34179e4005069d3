/*
 * Dashboard "stop" command. When a program is loaded, ProgramControlAction calls stopProgram on
 * the Swing thread and replies "Stopped"; unlike pause, no state check applies.
 */
package com.ur.program.dashboardserver;

import com.ur.view.program.ProgramControl;

import gui.installation.services.ProgramLookupService;

import javax.inject.Inject;

public class StopAction extends ProgramControlAction {

  public static final String COMMAND = "stop";

  @Inject
  public StopAction(ProgramControl programControl, ProgramLookupService programLookupService) {
    super(COMMAND, "Stopped", programControl, programLookupService);
  }

  @Override
  void perform() {
    programControl.stopProgram();
  }
}
