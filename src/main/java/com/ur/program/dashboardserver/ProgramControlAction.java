/*
 * Base of the exact-match play, pause and stop commands. execute runs on the Swing thread through
 * UiThread and refuses when no program root node exists or the canExecute hook declines. Otherwise
 * it calls the subclass's perform and returns the fixed reply given to the constructor.
 */
package com.ur.program.dashboardserver;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.view.program.ProgramControl;

import gui.installation.services.ProgramLookupService;

import java.util.concurrent.Callable;

/**
 * A dashboard command that drives the loaded program through the program control: it fails when no program is loaded.
 */
abstract class ProgramControlAction implements DashBoardAction {

  private final String command;
  private final String reply;
  private final ProgramLookupService programLookupService;
  /**
   * Protected so that subclasses can call the matching control method from perform.
   */
  protected final ProgramControl programControl;

  ProgramControlAction(String command, String reply, ProgramControl programControl, ProgramLookupService programLookupService) {
    this.command = command;
    this.reply = reply;
    this.programControl = programControl;
    this.programLookupService = programLookupService;
  }

  @Override
  public boolean accepts(String line) {
    return command.equals(line);
  }

  @Override
  public String execute(String line) {
    return UiThread.call(new Callable<String>() {
      @Override
      public String call() {
        // The null check runs first, so canExecute is only asked with a program loaded. A refusal
        // names the command, e.g. "Failed to execute: pause".
        if (programLookupService.getProgramRootNode() == null || !canExecute()) {
          return "Failed to execute: " + command;
        }
        perform();
        return reply;
      }
    });
  }

  /**
   * Allows the command by default; PauseAction narrows this to the PLAYING state.
   */
  boolean canExecute() {
    return true;
  }

  abstract void perform();
}
