// Stand-in for PolyScope's SpeedValueNode (the host, not part of this project): a node with a speed (m/s for tool motion, rad/s for joint motion).
package gui.program;

public interface SpeedValueNode {
  double getSpeed();

  void setSpeed(double speed);

  boolean isCartesianMotion();
}
