// Stand-in for PolyScope's robot data sources (the host, not part of this project): the Recipes injected as @Source(X.class) Recipe<X>; a Guice module the start installs.
package com.ur.monitor;

import com.google.inject.AbstractModule;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.ur.lang.react.Recipe;
import com.ur.monitor.model.Masterboard;
import com.ur.monitor.model.RobotMode;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;

public class RobotSources extends AbstractModule {
  public static final Recipe<RobotMode> ROBOT_MODE = new Recipe<RobotMode>();
  public static final Recipe<Masterboard> MASTERBOARD = new Recipe<Masterboard>();
  public static final Recipe<ToolCommInfo> TOOL_COMM_INFO = new Recipe<ToolCommInfo>();
  public static final Recipe<KinematicsCalibration> KINEMATICS_CALIBRATION = new Recipe<KinematicsCalibration>();

  static {
    ROBOT_MODE.publish(new RobotMode(RobotState.getLatestRobotState().programRunning));
    MASTERBOARD.publish(new Masterboard(new byte[4]));
    TOOL_COMM_INFO.publish(new ToolCommInfo(false));
    KINEMATICS_CALIBRATION.publish(new KinematicsCalibration());
  }

  // A key with @Source(X.class) falls back to this binding of the annotation type.
  @Override
  protected void configure() {
    bind(Key.get(new TypeLiteral<Recipe<RobotMode>>() { }, Source.class)).toInstance(ROBOT_MODE);
    bind(Key.get(new TypeLiteral<Recipe<Masterboard>>() { }, Source.class)).toInstance(MASTERBOARD);
    bind(Key.get(new TypeLiteral<Recipe<ToolCommInfo>>() { }, Source.class)).toInstance(TOOL_COMM_INFO);
    bind(Key.get(new TypeLiteral<Recipe<KinematicsCalibration>>() { }, Source.class)).toInstance(KINEMATICS_CALIBRATION);
  }
}
