/*
 * Starts the G5 bundle and checks three things: the tree's root is the dashboard program, the main
 * program holds only its placeholder child, and nothing counts as changed yet. It then inserts a
 * comment node through the edit service and checks that the tree model and the tree's rows show
 * it.
 */
package com.ur.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.nodes.EditProgramService;

import gui.polyscope.DashBoard;
import gui.polyscope.SaveProgramService;
import gui.polyscope.program.ProgramPanel;
import gui.program.CommentNode;
import gui.program.MainProgram;
import gui.program.ProgramRootNode;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.junit.Test;

/** J17 (G5): the start shows an empty, unsaved program (an <empty> line under Robot Program) in the tree, ready for nodes. */
public class CreateProgramOnStartupTest {

  @Test
  public void startShowsAnEmptyProgramReadyForNodes() {
    Injector injector = ProgramStart.start(Generation.G5);
    ProgramRootNode program = DashBoard.getProgram();
    assertNotNull(program);
    JTree tree = injector.getInstance(ProgramPanel.class).getProgramTree();
    assertSame(program, tree.getModel().getRoot());
    MainProgram main = program.getMainProgram();
    assertNotNull(main);
    assertEquals(1, main.getChildCount());
    assertEquals("<empty>", main.getChildAt(0).toString());
    assertFalse(program.hasBeenSaved());
    // Start itself must not count as an edit, so the save service reports no changes before any
    // node is added.
    assertFalse(injector.getInstance(SaveProgramService.class).hasChanges());

    CommentNode comment = new CommentNode();
    // The insert and the expand both run on the Swing thread, and onEdt waits one more queue turn
    // so tree listeners have caught up before the asserts below.
    ProgramStart.onEdt(() -> {
      injector.getInstance(EditProgramService.class).insertChild(comment, main, 0);
      tree.expandPath(new TreePath(main.getPath()));
    });
    assertSame(comment, tree.getModel().getChild(main, 0));
    // getRowForPath gives -1 for a node whose parent is collapsed, which is why the main program's
    // path was expanded in the same step as the insert.
    assertTrue("the new node is a row of the tree", tree.getRowForPath(new TreePath(comment.getPath())) > 0);
  }
}
