// Stand-in for PolyScope's ProgramEventListener (the host, not part of this project): told of new, loaded and saved programs; Template hands each event to an on... method.
package com.ur.polyscope.viewfacade.program;

import com.ur.polyscope.program.ProgramRootNode;

import java.io.File;

public interface ProgramEventListener {
  void handleProgramEvent(ProgramEventType type);

  void handleProgramEvent(ProgramEventType type, ProgramRootNode program);

  void handleProgramEvent(ProgramEventType type, File programFile);

  class Template implements ProgramEventListener {
    @Override
    public void handleProgramEvent(ProgramEventType type) {
      switch (type) {
        case POST_NEW_PROGRAM: onPostNewProgram(); break;
        case POST_PROGRAM_LOAD: onPostProgramLoad(); break;
        case POST_PROGRAM_SAVE: onPostProgramSave(); break;
        default: break;
      }
    }

    @Override
    public void handleProgramEvent(ProgramEventType type, ProgramRootNode program) {
      handleProgramEvent(type);
    }

    @Override
    public void handleProgramEvent(ProgramEventType type, File programFile) {
      handleProgramEvent(type);
    }

    public void onPostNewProgram() {
    }

    public void onPostProgramLoad() {
    }

    public void onPostProgramSave() {
    }
  }
}
