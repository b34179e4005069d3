// Stand-in for PolyScope's Pose6d (the host, not part of this project): a tool pose, position x, y, z (m) and rotation vector rx, ry, rz (rad).
package com.ur.monitor.model;

public class Pose6d implements java.io.Serializable {
  public double x;
  public double y;
  public double z;
  public double rx;
  public double ry;
  public double rz;

  public Pose6d() {
  }

  public Pose6d(double x, double y, double z, double rx, double ry, double rz) {
    this.x = x;
    this.y = y;
    this.z = z;
    this.rx = rx;
    this.ry = ry;
    this.rz = rz;
  }

  public Pose6d(Pose6d other) {
    this(other.x, other.y, other.z, other.rx, other.ry, other.rz);
  }

  // Distance between the two positions (m).
  public double distance(Pose6d other) {
    double dx = x - other.x;
    double dy = y - other.y;
    double dz = z - other.z;
    return Math.sqrt(dx * dx + dy * dy + dz * dz);
  }

  @Override
  public String toString() {
    return "p[" + x + ", " + y + ", " + z + ", " + rx + ", " + ry + ", " + rz + "]";
  }
}
