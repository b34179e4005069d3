// Stand-in for PolyScope's AutoMoveCallback (the host, not part of this project): told when an automatic move is done.
package com.ur.polyscope.move;

public interface AutoMoveCallback {
  void moveDone();

  class Template implements AutoMoveCallback {
    @Override
    public void moveDone() {
    }
  }
}
