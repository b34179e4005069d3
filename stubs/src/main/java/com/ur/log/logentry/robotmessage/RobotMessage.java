// Stand-in for PolyScope's RobotMessage (the host, not part of this project): one message from the controller (or the GUI), with the fields the consumers fill and read; told to the RobotMessageListeners.
package com.ur.log.logentry.robotmessage;

import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.errorcodes.MessageSource;
import com.ur.view.constants.errorcodes.ReportLevel;

public class RobotMessage {
  private static EventManager eventManager;

  public long timestamp = System.currentTimeMillis();
  public MessageSource source = MessageSource.CONTROLLER;
  public RobotMessageType type;
  public ReportLevel warningLevel = ReportLevel.INFO;
  public SafetyMode safetyMode;
  public ErrorCode errorCode;
  public int errorArgument;
  public int valueRequestId;
  public Object extraData;
  public String title = "";
  public String message = "";
  private RobotMessageProgramState programState = RobotMessageProgramState.PROHIBITED;

  public RobotMessage() {
  }

  public RobotMessage(RobotMessageType type, MessageSource source, String title, String message) {
    this.type = type;
    this.source = source;
    this.title = title;
    this.message = message;
  }

  // The host's event bus the messages are told on (set by the controller link when it is made).
  public static void setEventManager(EventManager manager) {
    eventManager = manager;
  }

  public RobotMessageProgramState getProgramState() {
    return programState;
  }

  public void setProgramState(RobotMessageProgramState programState) {
    this.programState = programState;
  }

  public void notifyAllSubscribers() {
    System.out.println("robot message: " + type + " " + this);
    NotificationStrategy<RobotMessageListener> tell = new NotificationStrategy<RobotMessageListener>() {
      @Override
      public void notify(RobotMessageListener listener) {
        listener.handleRobotMessage(RobotMessage.this);
      }
    };
    if (eventManager != null) {
      eventManager.notify(RobotMessageListener.class, tell);
    } else {
      EventNotificationService.notify(RobotMessageListener.class, tell);
    }
  }

  @Override
  public String toString() {
    if (message == null || message.isEmpty()) {
      return title;
    }
    return title == null || title.isEmpty() ? message : title + ": " + message;
  }
}
