// Stand-in for PolyScope's ProgramState (the host, not part of this project): the run state of the program.
package com.ur.polyscope.program.monitor;

public enum ProgramState {
  STOPPED, PLAYING, PAUSED, PROHIBITED
}
