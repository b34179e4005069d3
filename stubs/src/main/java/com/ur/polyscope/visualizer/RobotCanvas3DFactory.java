// Stand-in for PolyScope's RobotCanvas3DFactory (the host, not part of this project): makes robot pictures.
package com.ur.polyscope.visualizer;

public class RobotCanvas3DFactory {
  public RobotCanvas3D buildPositionRobot() {
    return new RobotCanvas3D();
  }
}
