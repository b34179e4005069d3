/*
 * A G5 test that fills the main program with three comments, selects the middle one and drives the
 * tree footer buttons with real mouse clicks, checking the rows after each step. rows renders each
 * child by toString, and a suppressed node as // plus the node it wraps. The expected strings are
 * built from the toString of the three comments read at the start. The steps depend on each other,
 * because each push acts on whatever selection the previous button left.
 */
package com.ur.program.edit.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.program.Components;
import com.ur.program.ProgramStart;

import gui.main.HostWindow;
import gui.polyscope.DashBoard;
import gui.polyscope.program.ProgramPanel;
import gui.program.CommentNode;
import gui.program.MainProgram;
import gui.program.SuppressedNode;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTree;

import org.junit.Test;

/** J7 (G5): the footer's buttons, all in the tree column, act on the node selected in the program tree. */
public class EditProgramTreeFooterTest {

  /**
   * Window of the running test; push searches it.
   */
  private JFrame frame;

  /** Clicks the middle of the footer's button as a user does (a button clipped off the tree column gets no click). */
  private void push(String action) {
    // Matches the action's InternalName and also requires the button to be showing; a miss fails
    // the test.
    for (JButton each : Components.all(frame, JButton.class)) {
      if (each.getAction() != null && action.equals(each.getAction().getValue("InternalName")) && each.isShowing()) {
        Components.click(each);
        return;
      }
    }
    throw new AssertionError("no showing button for " + action);
  }

  /**
   * Ordinary nodes are rendered by toString, so the comparisons need the three comments, which
   * differ only in text, to render differently.
   */
  private static String rows() {
    MainProgram main = DashBoard.getProgram().getMainProgram();
    List<String> result = new ArrayList<String>();
    for (int i = 0; i < main.getChildCount(); i++) {
      AbstractProgramNode node = (AbstractProgramNode) main.getChildAt(i);
      result.add(node instanceof SuppressedNode ? "//" + ((SuppressedNode) node).getSuppressedNode() : node.toString());
    }
    return String.join(" ", result);
  }

  private static CommentNode comment(String text) {
    CommentNode comment = new CommentNode();
    comment.setComment(text);
    return comment;
  }

  @Test(timeout = 120000)
  public void footerButtonsEditTheSelectedNode() throws Exception {
    Injector injector = ProgramStart.start(Generation.G5);
    frame = HostWindow.show(injector);
    MainProgram main = DashBoard.getProgram().getMainProgram();
    ProgramSelectionModel selection = DashBoard.getProgram().getComponent(ProgramSelectionModel.class);
    EditProgramService edit = injector.getInstance(EditProgramService.class);
    JTree tree = injector.getInstance(ProgramPanel.class).getProgramTree();
    // Inserted at indexes 0, 1 and 2 in one EDT task, then b, the middle one, is selected.
    ProgramStart.onEdt(() -> {
      edit.insertChild(comment("a"), main, 0);
      edit.insertChild(comment("b"), main, 1);
      edit.insertChild(comment("c"), main, 2);
      selection.setSelected((AbstractProgramNode) main.getChildAt(1));
    });
    // The labels are read after insertion so the expected strings match the real toString output.
    String a = main.getChildAt(0).toString();
    String b = main.getChildAt(1).toString();
    String c = main.getChildAt(2).toString();
    String start = a + " " + b + " " + c;

    push("moveNodeUp");
    assertEquals(b + " " + a + " " + c, rows());
    assertSame("the moved node stays selected in the tree", main.getChildAt(0), tree.getLastSelectedPathComponent());
    // Moving up from index 0 leaves the order unchanged.
    push("moveNodeUp");
    assertEquals("the first node stays first", b + " " + a + " " + c, rows());
    push("moveNodeDown");
    assertEquals(start, rows());
    assertSame(main.getChildAt(1), tree.getLastSelectedPathComponent());

    push("copy");
    push("paste");
    assertEquals(a + " " + b + " " + b + " " + c, rows());
    // Delete removes one of the two b rows, and the selection ends on the remaining b at index 1,
    // which cut removes next.
    push("delete");
    assertEquals(start, rows());
    assertEquals("the pasted copy, now in its place, is selected", 1, main.getIndex(selection.getCurrentNode()));
    // Cut takes b out, and the following paste puts it after c, at the end.
    push("cut");
    assertEquals(a + " " + c, rows());
    push("paste");
    assertEquals(a + " " + c + " " + b, rows());

    // Selects a before suppressing it; the row becomes // plus a, and the selection becomes the
    // suppressed wrapper.
    ProgramStart.onEdt(() -> selection.setSelected((AbstractProgramNode) DashBoard.getProgram().getMainProgram().getChildAt(0)));
    push("suppress");
    assertEquals("//" + a + " " + c + " " + b, rows());
    assertTrue(selection.getCurrentNode() instanceof SuppressedNode);

    // Two undos take back suppress and then paste; two redos restore both, and a third redo finds
    // nothing left and changes nothing.
    push("undo");
    assertEquals(a + " " + c + " " + b, rows());
    push("undo");
    assertEquals("paste undone", a + " " + c, rows());
    push("redo");
    push("redo");
    assertEquals("//" + a + " " + c + " " + b, rows());
    push("redo");
    assertEquals("nothing left to redo", "//" + a + " " + c + " " + b, rows());
  }
}
