// Stand-in for PolyScope's AccelerationValueNode (the host, not part of this project): a node with an acceleration (m/s² for tool motion, rad/s² for joint motion).
package gui.program;

public interface AccelerationValueNode {
  double getAcceleration();

  void setAcceleration(double acceleration);

  boolean isCartesianMotion();
}
