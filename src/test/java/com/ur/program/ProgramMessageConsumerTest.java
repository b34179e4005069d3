/*
 * Builds KEY message bodies by hand, feeds them to the started G5 bundle's controller interface
 * and checks what the consumer sets on the message (title, program state) and on the dashboard and
 * robot state. One test walks started, paused, an unrelated key and stopped in turn; the other
 * sends a powerdown request.
 */
package com.ur.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageProgramState;
import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.polyscope.system.ShutdownService;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.errorcodes.MessageSource;

import gui.polyscope.DashBoard;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** J13: KEY messages from the controller give the log title and set the program state and the current program name. */
public class ProgramMessageConsumerTest {

  /**
   * JUnit builds a new instance for each test method, so each test gets its own started bundle.
   */
  private Injector injector = ProgramStart.start(Generation.G5);

  /**
   * The body is written as the code and a zero int, each four big-endian bytes, then a one-byte
   * key length, the ASCII key and the ASCII text, which runs to the end with no length of its own.
   * For "SOME_KEY" the length byte is 8; a key must fit that one byte.
   */
  private RobotMessage receive(MessageSource source, int code, String key, String text) throws Exception {
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(body);
    out.writeInt(code);
    out.writeInt(0);
    out.writeByte(key.length());
    out.write(key.getBytes(StandardCharsets.US_ASCII));
    out.write(text.getBytes(StandardCharsets.US_ASCII));
    RobotMessage message = new RobotMessage();
    message.type = RobotMessageType.KEY;
    message.source = source;
    // The consumer fills in title and program state on this same message object, which is why it
    // is returned for the asserts.
    injector.getInstance(ControllerInterface.class).receive(message, body.toByteArray());
    return message;
  }

  @Test
  public void programKeysSetStateNameAndTitle() throws Exception {
    DashBoard.getProgram().setName("pick place");
    // The title uses the loaded program's name rather than the text "pick", and the current
    // program name shows the space replaced by an underscore.
    RobotMessage started = receive(MessageSource.CONTROLLER, 0, "PROGRAM_XXX_STARTED", "pick");
    assertEquals("Program pick place started", started.title);
    assertEquals(RobotMessageProgramState.PLAYING, started.getProgramState());
    assertEquals(ProgramState.PLAYING, DashBoard.getProgramState());
    assertEquals("pick_place", RobotState.getLatestRobotState().getCurrentProgramName());

    // For the paused key, both the title and the running program name come from the message text.
    RobotMessage paused = receive(MessageSource.CONTROLLER, 0, "PROGRAM_XXX_PAUSED", "other");
    assertEquals("Program other paused", paused.title);
    assertEquals(ProgramState.PAUSED, DashBoard.getProgramState());
    assertEquals("other", DashBoard.getRunningProgramName());

    // a key that is not a program state: text appended, state left as it is
    RobotMessage other = receive(MessageSource.CONTROLLER, 0, "SOME_KEY", "detail");
    assertEquals("SOME_KEY: detail", other.title);
    assertEquals(RobotMessageProgramState.PROHIBITED, other.getProgramState());
    assertEquals(ProgramState.PAUSED, DashBoard.getProgramState());
    assertEquals("other", RobotState.getLatestRobotState().getCurrentProgramName());

    receive(MessageSource.CONTROLLER, 0, "PROGRAM_XXX_STOPPED", "other");
    assertEquals(ProgramState.STOPPED, DashBoard.getProgramState());
  }

  @Test
  public void powerdownRequestAsksForShutdown() throws Exception {
    ShutdownService shutdown = injector.getInstance(ShutdownService.class);
    assertFalse(shutdown.isShutDown());
    receive(MessageSource.CONTROLLER, 100, "POWERDOWN_REQUEST", "");
    assertTrue(shutdown.isShutDown());
  }
}
