/*
 * Starts a G5 host, saves a program holding one assignment to a temporary file, and then replaces
 * it with a new unsaved program, so the dashboard server starts with no loaded file. A loopback
 * socket client then sends line commands through send and compares each reply line. It checks the
 * queries before a load, the load itself, the replies to play, pause and stop along with what
 * reached the controller sender, and loading an absent file and an unparsable one. The shared out
 * and in fields are set only once the socket opens, so send works only inside the try block.
 */
package com.ur.program.dashboardserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.dashboardserver.DashBoardServer;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.program.ProgramStart;
import com.ur.view.hmc.ControllerSocketSender;
import com.ur.view.polyscope.persistence.program.ProgramRootNodePersistence;
import com.ur.view.variables.core.Variable;

import gui.polyscope.DashBoard;
import gui.program.AssignmentNode;
import gui.program.EntityFactory;
import gui.program.MainProgram;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** J12: a dashboard client on loopback sends command lines to the server the host started and reads the replies. */
public class DashBoardServerTest {

  /**
   * Writer to the server socket, created with autoflush so each command line goes out before send
   * blocks for its reply; both fields stay null until the test opens the socket.
   */
  private PrintWriter out;
  private BufferedReader in;

  /**
   * Sends one command line and reads back exactly one reply line, so every command under test must
   * be answered by a single line; a reply that never comes blocks until the test timeout.
   */
  private String send(String line) throws Exception {
    out.println(line);
    return in.readLine();
  }

  /**
   * The 60-second timeout ends the run if a readLine waits on a reply the server never sends.
   */
  @Test(timeout = 60000)
  public void clientCommandsLoadPlayAndQueryTheProgram() throws Exception {
    Injector injector = ProgramStart.start(Generation.G5);
    // a saved program with a variable, then an unsaved new one in its place
    AssignmentNode assignment = new AssignmentNode();
    Variable count = new Variable("count");
    count.setValue(7);
    assignment.setVariable(count);
    MainProgram main = DashBoard.getProgram().getMainProgram();
    // nanoTime in the file name keeps repeated runs from reusing an earlier file in the shared
    // temp directory.
    File file = new File(System.getProperty("java.io.tmpdir"), "j12-" + System.nanoTime() + ".urp");
    file.deleteOnExit();
    // The chooser hook ignores its arguments and returns the temp file, so saveAs writes there
    // without asking.
    ProgramRootNodePersistence.fileChooser = (save, extension) -> file;
    // Insert, save and replace run in one EDT task in this order: the file ends up holding count =
    // 7, and then a fresh root node becomes current, which is why the first queries see no program
    // and an unsaved <unnamed> one.
    ProgramStart.onEdt(() -> {
      injector.getInstance(EditProgramService.class).insertChild(assignment, main, 0);
      injector.getInstance(ProgramRootNodePersistence.class).saveAs(ProgramRootNodePersistence.EMPTY_ACTION);
      DashBoard.setProgram(injector.getInstance(EntityFactory.class).createProgramRootNode());
    });

    // The port is read from the server instance the host started rather than fixed in the test.
    int port = injector.getInstance(DashBoardServer.class).getLocalPort();
    try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
      out = new PrintWriter(socket.getOutputStream(), true);
      in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));

      // Before any load: no program is reported, it is unsaved, pause is refused, and the variable
      // that lives only in the saved file is unknown.
      assertEquals("No program loaded", send("get loaded program"));
      assertEquals("false <unnamed>", send("isProgramSaved"));
      assertEquals("Failed to execute: pause", send("pause"));
      assertEquals("Variable not found: count", send("getVariableValue count"));

      // The reply only says Loading, yet the next line already expects the file to be the current
      // program, so the load must be complete before the following reply is read.
      assertEquals("Loading program: " + file.getPath(), send("load " + file.getPath()));
      assertEquals(file, DashBoard.getProgram().getFile());
      assertEquals("Loaded program: " + file.getPath(), send("get loaded program"));
      assertEquals("true " + file.getName(), send("isProgramSaved"));
      // 7 is the value given to count before saving, now read back from the loaded file.
      assertEquals("7", send("getVariableValue count"));

      // Clearing the recorded commands here means the later check sees only what play, pause and
      // stop sent to the controller.
      ControllerSocketSender.clearSentCommands();
      assertEquals("Starting program", send("play"));
      assertEquals("Program running: true", send("running"));
      assertEquals("PLAYING " + file.getName(), send("programState"));
      assertEquals("Pausing program", send("pause"));
      assertEquals("PAUSED " + file.getName(), send("programState"));
      assertEquals("Program running: false", send("running"));
      assertEquals("Stopped", send("stop"));
      assertEquals("STOPPED " + file.getName(), send("programState"));
      String sent = ControllerSocketSender.getSentCommands().toString();
      // The message argument prints the whole recorded list if the check fails.
      assertTrue(sent, sent.contains("pause") && sent.contains("stop"));

      // Appending .missing to the saved file's path gives a path expected not to exist, which
      // yields the not-found reply.
      File missing = new File(file.getPath() + ".missing");
      assertEquals("File not found: " + missing.getPath(), send("load " + missing.getPath()));
      File broken = File.createTempFile("j12-broken", ".urp");
      broken.deleteOnExit();
      // Plain text in a .urp file gives the loading-error reply instead of not-found.
      Files.write(broken.toPath(), "not a program".getBytes(StandardCharsets.UTF_8));
      assertEquals("Error while loading program: " + broken.getPath(), send("load " + broken.getPath()));
      // After both failed loads, the program loaded earlier is still current.
      assertEquals(file, DashBoard.getProgram().getFile());
    }
  }
}
