// Stand-in for PolyScope's RobotState (the host, not part of this project): a plain value of the robot's state; the latest one is kept, and the RobotStateListeners and the RobotMode source are told when it changes.
package com.ur.monitor;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.view.constants.dev.RobotMode;

import javax.inject.Singleton;

@Singleton
public class RobotState {
  private static volatile RobotState latest = new RobotState();

  public RobotMode robotMode = RobotMode.POWER_OFF;
  public boolean programRunning;
  public boolean teachButtonPressed;
  public boolean freedriveIOPressed;
  public JointPositionVector jointPosition = new JointPositionVector(0, 0, 0, 0, 0, 0);
  public Pose6d tool = new Pose6d();
  public Pose6d tcpOffset = new Pose6d();
  private String currentProgramName = "";

  public RobotState() {
  }

  public RobotState(RobotState other) {
    robotMode = other.robotMode;
    programRunning = other.programRunning;
    teachButtonPressed = other.teachButtonPressed;
    freedriveIOPressed = other.freedriveIOPressed;
    jointPosition = other.jointPosition;
    tool = other.tool;
    tcpOffset = other.tcpOffset;
    currentProgramName = other.currentProgramName;
  }

  public static RobotState getLatestRobotState() {
    return latest;
  }

  public static void setLatestRobotState(final RobotState state) {
    latest = state;
    System.out.println("robot state: " + state);
    RobotSources.ROBOT_MODE.publish(new com.ur.monitor.model.RobotMode(state.programRunning));
    EventNotificationService.notify(RobotStateListener.class, new NotificationStrategy<RobotStateListener>() {
      @Override
      public void notify(RobotStateListener listener) {
        listener.updateRobotState(state);
      }
    });
  }

  public boolean isTeachButtonPressed() {
    return teachButtonPressed;
  }

  public String getCurrentProgramName() {
    return currentProgramName;
  }

  public void setCurrentProgramName(String currentProgramName) {
    this.currentProgramName = currentProgramName;
  }

  @Override
  public String toString() {
    return robotMode + (programRunning ? " running" : "") + " joints " + jointPosition + " tool " + tool;
  }
}
