// Stand-in for PolyScope's ProgramEventType (the host, not part of this project): what happened to the program.
package com.ur.polyscope.viewfacade.program;

public enum ProgramEventType {
  POST_NEW_PROGRAM, POST_PROGRAM_LOAD, POST_PROGRAM_SAVE
}
