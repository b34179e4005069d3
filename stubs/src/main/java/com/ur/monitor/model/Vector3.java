// Stand-in for PolyScope's Vector3 (the host, not part of this project): a vector along the three axes.
package com.ur.monitor.model;

public class Vector3 {
  public enum Axis {
    X, Y, Z
  }

  public double x;
  public double y;
  public double z;
}
