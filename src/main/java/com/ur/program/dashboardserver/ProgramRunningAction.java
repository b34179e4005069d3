/*
 * Answers "running" with "Program running: true" only while the dashboard's user program state is
 * PLAYING, read on the Swing thread. Any other state gives false.
 */
package com.ur.program.dashboardserver;

import com.ur.dashboardserver.DashBoardAction;

import gui.polyscope.DashBoard;

import java.util.concurrent.Callable;

public class ProgramRunningAction implements DashBoardAction {

  public static final String COMMAND = "running";

  @Override
  public boolean accepts(String command) {
    return COMMAND.equals(command);
  }

  @Override
  public String execute(String command) {
    return UiThread.call(new Callable<String>() {
      @Override
      public String call() {
        return "Program running: " + (DashBoard.getUserProgramState() == DashBoard.UserProgramState.PLAYING);
      }
    });
  }
}
