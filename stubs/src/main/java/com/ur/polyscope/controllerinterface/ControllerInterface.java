// Stand-in for PolyScope's ControllerInterface (the host, not part of this project): the link to the controller: runs scripts (recorded by ControllerSocketSender), and hands each message that comes from the controller to its consumer and then to the host's event bus.
package com.ur.polyscope.controllerinterface;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;
import com.ur.monitor.RobotState;
import com.ur.util.event.EventManager;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.hmc.ControllerSocketSender;
import com.ur.view.polyscope.controllerinterface.robotmessage.EditRobotState;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class ControllerInterface {
  private final Provider<Map<RobotMessageType, RobotMessageConsumer>> consumers;
  private boolean userProgramOnRobot = true;

  @Inject
  public ControllerInterface(EventManager eventManager, Provider<Map<RobotMessageType, RobotMessageConsumer>> consumers) {
    this.consumers = consumers;
    RobotMessage.setEventManager(eventManager);
  }

  public void runScript(String script) {
    ControllerSocketSender.record("runScript " + script.trim());
  }

  public boolean isUserProgramOnRobot() {
    return userProgramOnRobot;
  }

  public void setUserProgramOnRobot(boolean userProgramOnRobot) {
    this.userProgramOnRobot = userProgramOnRobot;
  }

  public List<String> getSentCommands() {
    return ControllerSocketSender.getSentCommands();
  }

  // A message from the controller: the consumer of its type (if any) reads the body into it, then the listeners are told.
  public void receive(RobotMessage robotMessage, byte[] body) throws IOException {
    RobotMessageConsumer consumer = consumers.get().get(robotMessage.type);
    if (consumer instanceof EditRobotState) {
      ((EditRobotState) consumer).initialize(RobotState.getLatestRobotState());
    }
    if (consumer != null) {
      consumer.consume(new DataInputStream(new ByteArrayInputStream(body)), body.length, robotMessage);
    }
    if (consumer == null || consumer.sendNotification()) {
      robotMessage.notifyAllSubscribers();
    }
  }
}
