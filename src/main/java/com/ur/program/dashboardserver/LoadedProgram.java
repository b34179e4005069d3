package com.ur.program.dashboardserver;

import gui.program.ProgramRootNode;

/**
 * How the dashboard replies name the loaded program: its file name once it has been saved, else its name.
 */
final class LoadedProgram {

  private LoadedProgram() {
  }

  static String name(ProgramRootNode program) {
    if (program == null) {
      return "";
    }
    return program.hasBeenSaved() ? program.getFile().getName() : program.getName();
  }
}
