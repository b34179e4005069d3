// Stand-in for PolyScope's MoveTabPointStrategy (the host, not part of this project): what the move tab does for the element it was opened for (OK sets the element's position from the robot).
package com.ur.move;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.visualizer.j3dcomponent.J3DComponent;

public interface MoveTabPointStrategy {
  boolean useStrategy(Object element);

  void onEnter(Object element, JointPaintStrategy paintJointsStrategy, MoveTabPanel moveTabPanel);

  void onExit();

  JointPositionVector getShadowJPV(Object element);

  boolean hasVisualComponent();

  J3DComponent getComponent();

  void setPosition(Object element, RobotState robotState);
}
