/*
 * Handles "load <path>". It first checks that the path names an existing regular file, then, on
 * the Swing thread, reads the program with ProgramRootNodePersistence, installs it through
 * DashBoard.setProgram and puts the program mode back to Normal.
 */
package com.ur.program.dashboardserver;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.persistence.program.ProgramRootNodePersistence;

import gui.polyscope.DashBoard;

import java.io.File;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class LoadProgramAction implements DashBoardAction {

  public static final String COMMAND = "load ";

  private final ProgramModeHolder programModeHolder;

  @Inject
  public LoadProgramAction(ProgramModeHolder programModeHolder) {
    this.programModeHolder = programModeHolder;
  }

  @Override
  public boolean accepts(String command) {
    // A blank argument is refused here, so "load " on its own is not taken by this action.
    return command.startsWith(COMMAND) && command.substring(COMMAND.length()).trim().length() > 0;
  }

  @Override
  public String execute(String command) {
    final String fileName = command.substring(COMMAND.length()).trim();
    // java.io.File resolves a relative name against the process working directory.
    final File file = new File(fileName);
    // isFile is false both for missing paths and for directories. This check runs on the caller's
    // thread, before any Swing work.
    if (!file.isFile()) {
      return "File not found: " + fileName;
    }
    return UiThread.call(new Callable<String>() {
      @Override
      public String call() {
        try {
          DashBoard.setProgram(ProgramRootNodePersistence.read(file));
        } catch (Exception e) {
          // Any failure in reading or installing is logged with its cause and reported to the
          // client. The program mode is then left unchanged.
          Log.error("Dashboard server could not load " + file, e);
          return "Error while loading program: " + fileName;
        }
        // The mode switch happens only after the program was installed successfully.
        programModeHolder.setMode(ProgramModeHolder.ProgramMode.Normal);
        return "Loading program: " + fileName;
      }
    });
  }
}
