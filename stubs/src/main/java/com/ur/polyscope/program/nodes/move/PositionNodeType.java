// Stand-in for PolyScope's PositionNodeType (the host, not part of this project): the kinds of a position node.
package com.ur.polyscope.program.nodes.move;

public enum PositionNodeType {
  FIXED, RELATIVE, VARIABLE, UNDEFINED
}
