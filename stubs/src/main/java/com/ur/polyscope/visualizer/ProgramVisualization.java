// Stand-in for PolyScope's ProgramVisualization (the host, not part of this project): the program's path drawn on a robot picture; here only cleared.
package com.ur.polyscope.visualizer;

public class ProgramVisualization {
  private final RobotCanvas3D canvas;

  public ProgramVisualization(RobotCanvas3D canvas) {
    this.canvas = canvas;
  }

  public void clearVisualization() {
  }
}
