// Stand-in for PolyScope's ForceType (the host, not part of this project): the kinds of Force node.
package com.ur.view.polyscope.program;

public enum ForceType {
  SIMPLE, FRAME, POINT, MOTION
}
