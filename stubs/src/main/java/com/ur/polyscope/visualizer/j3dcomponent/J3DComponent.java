// Stand-in for PolyScope's J3DComponent (the host, not part of this project): a 3D shape added to the robot picture.
package com.ur.polyscope.visualizer.j3dcomponent;

public interface J3DComponent {
}
