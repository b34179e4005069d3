// Stand-in for PolyScope's RobotCanvas3D (the host, not part of this project): the robot picture; a plain panel that keeps the joint angles it is given (no 3D rendering).
package com.ur.polyscope.visualizer;

import com.ur.monitor.model.JointPositionVector;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class RobotCanvas3D {
  private final JPanel component = new JPanel();
  private JointPositionVector jointAngleVector;
  private boolean robotAttached = true;

  public JComponent getComponent() {
    return component;
  }

  public void setDebugName(String name) {
    component.setName(name);
  }

  public void setVisible(boolean visible) {
    component.setVisible(visible);
  }

  // Work for the render thread; done at once here.
  public void addQueue(Runnable runnable) {
    runnable.run();
  }

  public void setRobotAttached(boolean robotAttached) {
    this.robotAttached = robotAttached;
  }

  public void setJointAngleVector(JointPositionVector jointAngleVector) {
    this.jointAngleVector = jointAngleVector;
    component.setToolTipText(String.valueOf(jointAngleVector));
  }
}
