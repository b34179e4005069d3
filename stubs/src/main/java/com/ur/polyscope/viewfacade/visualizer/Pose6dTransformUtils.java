// Stand-in for PolyScope's Pose6dTransformUtils (the host, not part of this project): converts a pose (position, rotation vector) to and from a 3D transform, and measures how far apart two poses are.
package com.ur.polyscope.viewfacade.visualizer;

import com.ur.monitor.model.Pose6d;

import javax.media.j3d.Transform3D;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Matrix3d;
import javax.vecmath.Vector3d;

public final class Pose6dTransformUtils {
  private Pose6dTransformUtils() {
  }

  public static Transform3D getTransform3D(Pose6d pose) {
    double angle = Math.sqrt(pose.rx * pose.rx + pose.ry * pose.ry + pose.rz * pose.rz);
    Matrix3d rotation = new Matrix3d();
    if (angle == 0) {
      rotation.setIdentity();
    } else {
      rotation.set(new AxisAngle4d(pose.rx / angle, pose.ry / angle, pose.rz / angle, angle));
    }
    return new Transform3D(rotation, new Vector3d(pose.x, pose.y, pose.z), 1.0);
  }

  public static Pose6d getPose6dEquivalentOfTransform3D(Transform3D transform) {
    Matrix3d rotation = new Matrix3d();
    Vector3d position = new Vector3d();
    transform.get(rotation, position);
    AxisAngle4d axisAngle = new AxisAngle4d();
    axisAngle.set(rotation);
    double a = axisAngle.angle;
    return new Pose6d(position.x, position.y, position.z, axisAngle.x * a, axisAngle.y * a, axisAngle.z * a);
  }

  // Distance between the positions (m) plus the angle between the orientations (rad).
  public static double aggregatedDistanceTo(Pose6d from, Pose6d to) {
    Transform3D relative = getTransform3D(from);
    relative.invert();
    relative.mul(getTransform3D(to));
    Matrix3d rotation = new Matrix3d();
    relative.get(rotation);
    AxisAngle4d axisAngle = new AxisAngle4d();
    axisAngle.set(rotation);
    return from.distance(to) + Math.abs(axisAngle.angle);
  }
}
