// Stand-in for PolyScope's PositionType (the host, not part of this project): how a move node's positions are given.
package com.ur.polyscope.program.nodes.move;

public enum PositionType {
  CARTESIAN_POSE, JOINT_ANGLES
}
