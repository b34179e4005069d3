// Stand-in for PolyScope's ErrorCode (the host, not part of this project): the error codes a robot message can carry.
package com.ur.polyscope.controllerinterface.errorcode;

public enum ErrorCode {
  NAME_CONFLICT_IN_LOADED_PROGRAM
}
