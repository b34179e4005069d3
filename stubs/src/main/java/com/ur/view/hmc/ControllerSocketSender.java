// Stand-in for PolyScope's ControllerSocketSender (the host, not part of this project): sends commands to the controller; here each command is recorded as a readable line (getSentCommands) and printed.
package com.ur.view.hmc;

import com.ur.monitor.model.Pose6d;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

@Singleton
public class ControllerSocketSender {
  public interface StopRobotListener {
    void stopProgramSent();
  }

  private static final List<String> SENT = new CopyOnWriteArrayList<String>();
  private static final List<StopRobotListener> STOP_LISTENERS = new CopyOnWriteArrayList<StopRobotListener>();

  public static void record(String command) {
    SENT.add(command);
    System.out.println("controller: " + command);
  }

  public static List<String> getSentCommands() {
    return new ArrayList<String>(SENT);
  }

  public static void clearSentCommands() {
    SENT.clear();
  }

  public static void addStopRobotListener(StopRobotListener listener) {
    STOP_LISTENERS.add(listener);
  }

  public static void sendRunProgram() {
    record("runProgram");
  }

  /**
   * Only the script's length goes into the record: the script text is neither kept nor sent
   * anywhere, whereas the host's sender passes the script on to the controller.
   */
  public static void sendProgram(String script) {
    record("program " + script.length() + " characters");
  }

  public static void sendStepProgram() {
    record("stepProgram");
  }

  public static void sendPauseProgram() {
    record("pauseProgram");
  }

  public static void sendResumeProgram() {
    record("resumeProgram");
  }

  /**
   * The stop listeners are called on the calling thread straight after the command is recorded,
   * because no controller is contacted here.
   */
  public static void sendStopProgram() {
    record("stopProgram");
    for (StopRobotListener listener : STOP_LISTENERS) {
      listener.stopProgramSent();
    }
  }

  public static void sendUnlockProtectiveStop() {
    record("unlockProtectiveStop");
  }

  public static void sendSetTCPTransform(Pose6d offset) {
    record("setTCPTransform " + offset);
  }
}
