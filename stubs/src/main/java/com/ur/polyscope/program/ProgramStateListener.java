// Stand-in for PolyScope's ProgramStateListener (the host, not part of this project): told when the program's run state changes.
package com.ur.polyscope.program;

import com.ur.polyscope.program.monitor.ProgramState;

public interface ProgramStateListener {
  void programStateChanged(ProgramState oldState, ProgramState newState);
}
