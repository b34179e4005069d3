package com.ur.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.system.ShutdownService;
import com.ur.view.polyscope.persistence.program.ProgramRootNodePersistence;

import gui.polyscope.DashBoard;
import gui.polyscope.SaveProgramService;
import gui.program.CommentNode;
import gui.program.EntityFactory;
import gui.program.MainProgram;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.UIManager;

import org.junit.Test;

/** J16: closing with unsaved changes asks Save / Don't save / Cancel, and the answer decides the shutdown. */
public class SaveProgramShutdownVetoTest {

  private Injector injector;

  private void change() {
    MainProgram main = DashBoard.getProgram().getMainProgram();
    ProgramStart.onEdt(() -> injector.getInstance(EditProgramService.class).insertChild(new CommentNode(), main, main.getChildCount()));
    assertTrue(injector.getInstance(SaveProgramService.class).hasChanges());
  }

  /** Closes the window as the host does (shutdown on the Swing thread) and answers the question with the button. */
  private boolean closeAnswering(String key) {
    AtomicReference<Boolean> shutdown = new AtomicReference<>();
    Components.answerDialog(() -> shutdown.set(injector.getInstance(ShutdownService.class).requestShutdown()),
        UIManager.getString("OptionPane." + key + "ButtonText"));
    // This waits for requestShutdown to return after the dialog closes, before its result is read.
    ProgramStart.onEdt(() -> { });
    // The result stays null if requestShutdown never returned, and unboxing then throws a
    // NullPointerException.
    return shutdown.get();
  }

  private static int savedNodes(File file) throws Exception {
    return ProgramRootNodePersistence.read(file).getMainProgram().getChildCount();
  }

  @Test(timeout = 120000)
  public void unsavedChangesAskBeforeShutdown() throws Exception {
    injector = ProgramStart.start(Generation.G5);
    ShutdownService shutdownService = injector.getInstance(ShutdownService.class);
    change();
    assertFalse("Cancel keeps running", closeAnswering("cancel"));
    assertFalse(shutdownService.isShutDown());

    // Save for a never-saved program is Save As; the veto does not wait for it and keeps the host running
    File file = new File(System.getProperty("java.io.tmpdir"), "j16-" + System.nanoTime() + ".urp");
    file.deleteOnExit();
    // fileChooser is a static hook: Save As writes to the temp file without a chooser. The
    // replacement stays in place for any later code in this JVM.
    ProgramRootNodePersistence.fileChooser = (save, extension) -> file;
    assertFalse(closeAnswering("yes"));
    assertSame(file, DashBoard.getProgram().getFile());
    // The saved file holds the one comment from the first change.
    assertEquals(1, savedNodes(file));
    assertFalse(shutdownService.isShutDown());

    // Don't save: shuts down, the file keeps its old content
    change();
    assertTrue(closeAnswering("no"));
    // Don't save leaves the second comment unwritten, so the file still has 1 node.
    assertEquals(1, savedNodes(file));

    // Save for a saved program writes its file, then shuts down
    ProgramRootNodePersistence.fileChooser = (save, extension) -> {
      throw new AssertionError("a saved program is saved to its file");
    };
    assertTrue(closeAnswering("yes"));
    // The program still holds both comments after the earlier Don't save, so this save writes 2.
    assertEquals(2, savedNodes(file));
    assertFalse(injector.getInstance(SaveProgramService.class).hasChanges());

    // No unsaved changes: shuts down at once, without a question
    ProgramStart.onEdt(() -> DashBoard.setProgram(injector.getInstance(EntityFactory.class).createProgramRootNode()));
    AtomicReference<Boolean> shutdown = new AtomicReference<>();
    ProgramStart.onEdt(() -> shutdown.set(shutdownService.requestShutdown()));
    assertTrue(shutdown.get());
    assertTrue(shutdownService.isShutDown());
  }
}
