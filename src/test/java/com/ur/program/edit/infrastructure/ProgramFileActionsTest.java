/*
 * Drives the File menu of a G5 host window from start to end. It checks the menu layout, edits the
 * shown program, saves it, then replaces it with New and Load and checks the tree that results.
 * The static ProgramRootNodePersistence.fileChooser hook is swapped at each step, so an action
 * gets the temp file, gets null, or fails the test if it asks for a file. Dialogs are answered
 * with look-and-feel button texts, and each is followed by an empty onEdt call so queued
 * event-thread work finishes before the checks. The steps run in order, and each relies on the
 * program, file and saved state left by the one before it.
 */
package com.ur.program.edit.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.program.Components;
import com.ur.program.ProgramStart;
import com.ur.view.polyscope.persistence.program.ProgramRootNodePersistence;

import gui.main.HostWindow;
import gui.polyscope.DashBoard;
import gui.polyscope.program.ProgramPanel;
import gui.program.CommentNode;
import gui.program.MainProgram;
import gui.program.ProgramRootNode;
import gui.program.WaitNode;

import java.io.File;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.UIManager;

import org.junit.Test;

/** J5: the File menu's New / Load / Save All / Save As act on the program shown in the tree. */
public class ProgramFileActionsTest {

  /**
   * Set when the test starts and read later by the edit lambdas, so addComment must not run before
   * start.
   */
  private Injector injector;

  /**
   * Read again on every call because New and Load replace the dashboard's root node, and a cached
   * MainProgram would still point at the old program.
   */
  private MainProgram main() {
    return DashBoard.getProgram().getMainProgram();
  }

  private void addComment(String text) {
    CommentNode comment = new CommentNode();
    comment.setComment(text);
    // Appends at index getChildCount through EditProgramService on the event thread, so the edit
    // marks the program as changed (the test relies on this when it expects Save All to be
    // enabled).
    ProgramStart.onEdt(() -> injector.getInstance(EditProgramService.class).insertChild(comment, main(), main().getChildCount()));
  }

  private static String button(String key) {
    // Builds the UIManager key, for example "cancel" becomes "OptionPane.cancelButtonText", so the
    // dialog is answered with whatever label the current look and feel shows.
    return UIManager.getString("OptionPane." + key + "ButtonText");
  }

  @Test(timeout = 120000)
  public void fileMenuSavesLoadsAndReplacesThePrograms() throws Exception {
    injector = ProgramStart.start(Generation.G5);
    JMenu menu = HostWindow.show(injector).getJMenuBar().getMenu(0);
    // The first two items are submenus, and each holds a single "Program" entry.
    assertEquals("New Load", menu.getItem(0).getText() + " " + menu.getItem(1).getText());
    JMenuItem newItem = ((JMenu) menu.getItem(0)).getItem(0);
    JMenuItem loadItem = ((JMenu) menu.getItem(1)).getItem(0);
    assertEquals("Program Program", newItem.getText() + " " + loadItem.getText());
    JMenuItem saveAll = menu.getItem(2);
    JMenuItem saveAs = menu.getItem(3);
    // The InternalName action values tie each menu item to the persistence action it runs,
    // whatever its label says.
    assertEquals(ProgramFilePersistence.NEW_PROGRAM, newItem.getAction().getValue("InternalName"));
    assertEquals(ProgramFilePersistence.LOAD_PROGRAM, loadItem.getAction().getValue("InternalName"));
    assertEquals(ProgramFilePersistence.SAVE_PROGRAM, saveAs.getAction().getValue("InternalName"));
    // A freshly started program has nothing to save.
    assertFalse(saveAll.isEnabled());

    WaitNode wait = new WaitNode();
    // The value 2.5 is checked again after the reload, together with the TIMER_WAIT type.
    wait.setWaitTimeAndType(2.5);
    ProgramStart.onEdt(() -> injector.getInstance(EditProgramService.class).insertChild(wait, main(), 0));
    addComment("pick part");
    assertTrue("Save All enabled by a change", saveAll.isEnabled());

    // The nanoTime suffix keeps the name unique between runs that share the temp directory.
    File file = new File(System.getProperty("java.io.tmpdir"), "j5-" + System.nanoTime() + ".urp");
    file.deleteOnExit();
    // Save As must ask for a file to save with the "urp" extension, and it gets the temp file.
    ProgramRootNodePersistence.fileChooser = (save, extension) -> {
      assertTrue(save);
      assertEquals("urp", extension);
      return file;
    };
    ProgramStart.onEdt(saveAs::doClick);
    assertTrue(file.isFile());
    // Saving binds the program to the chosen file, which Save All relies on later.
    assertSame(file, DashBoard.getProgram().getFile());
    assertFalse("saved: nothing left to save", saveAll.isEnabled());

    // Save All writes to the program's own file, without asking for one
    addComment("place part");
    assertTrue(saveAll.isEnabled());
    ProgramRootNodePersistence.fileChooser = (save, extension) -> {
      throw new AssertionError("Save All must not ask for a file");
    };
    ProgramStart.onEdt(saveAll::doClick);
    assertFalse(saveAll.isEnabled());
    // The file now holds three lines: the wait, "pick part" and "place part".
    assertEquals(3, ProgramRootNodePersistence.read(file).getMainProgram().getChildCount());

    // New with unsaved changes asks first: Cancel keeps the program, Don't save replaces it by an empty one
    addComment("not saved");
    ProgramRootNode edited = DashBoard.getProgram();
    // Cancel leaves the edited root in place, and the empty onEdt call waits until the dialog's
    // queued work is done.
    Components.answerDialog(newItem::doClick, button("cancel"));
    ProgramStart.onEdt(() -> { });
    assertSame(edited, DashBoard.getProgram());
    Components.answerDialog(newItem::doClick, button("no"));
    ProgramStart.onEdt(() -> { });
    assertNotSame(edited, DashBoard.getProgram());
    // A new program's main program holds one placeholder line.
    assertEquals("an <empty> line", 1, main().getChildCount());
    assertFalse(DashBoard.getProgram().hasBeenSaved());
    assertFalse(saveAll.isEnabled());

    // Load (no changes: no question) reads the file back into the tree with the same nodes and values
    ProgramRootNodePersistence.fileChooser = (save, extension) -> save ? null : file;
    ProgramStart.onEdt(loadItem::doClick);
    ProgramRootNode loaded = DashBoard.getProgram();
    assertEquals(file, loaded.getFile());
    // The tree's model root is switched to the loaded program itself.
    assertSame(loaded, injector.getInstance(ProgramPanel.class).getProgramTree().getModel().getRoot());
    assertEquals(3, main().getChildCount());
    assertEquals(WaitNode.Type.TIMER_WAIT, ((WaitNode) main().getChildAt(0)).getType());
    assertEquals(2.5, ((WaitNode) main().getChildAt(0)).getWaitTime(), 0);
    assertEquals("pick part", ((CommentNode) main().getChildAt(1)).getComment());
    assertEquals("place part", ((CommentNode) main().getChildAt(2)).getComment());

    // Load with unsaved changes: Save writes them to the program's file first, then the file is read back
    addComment("saved on load");
    // Answering Save writes the unsaved comment to the program's own file before the reload, which
    // is why four lines come back.
    Components.answerDialog(loadItem::doClick, button("yes"));
    ProgramStart.onEdt(() -> { });
    assertNotSame(loaded, DashBoard.getProgram());
    assertEquals(4, main().getChildCount());
    assertEquals("saved on load", ((CommentNode) main().getChildAt(3)).getComment());
    assertFalse(saveAll.isEnabled());

    // A file that is missing or not a program: an error dialog, the program stays
    ProgramRootNode kept = DashBoard.getProgram();
    // The ".missing" suffix names a file that does not exist.
    ProgramRootNodePersistence.fileChooser = (save, extension) -> new File(file.getPath() + ".missing");
    // answerDialog returns the dialog's title, here the load error dialog.
    assertEquals("Load program", Components.answerDialog(loadItem::doClick, button("ok")));
    ProgramStart.onEdt(() -> { });
    assertSame(kept, DashBoard.getProgram());
  }
}
