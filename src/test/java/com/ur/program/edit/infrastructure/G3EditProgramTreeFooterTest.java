/*
 * A G3 test that installs a new program holding a Loop with a Wait inside and a Comment, then
 * drives the G3 tree footer. It checks that the expand button opens and closes the whole tree, and
 * that undo and redo replay a delete of the comment. It also checks that the search button hides
 * the default panel and shows the search field, where typing loop and pressing next reports 1/1.
 * Buttons are reached by action InternalName, by component name or by position inside the footer.
 */
package com.ur.program.edit.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.program.Components;
import com.ur.program.ProgramStart;
import com.ur.program.search.JSearchTextField;

import gui.main.HostWindow;
import gui.polyscope.DashBoard;
import gui.polyscope.program.ProgramPanel;
import gui.program.CommentNode;
import gui.program.EntityFactory;
import gui.program.LoopNode;
import gui.program.MainProgram;
import gui.program.WaitNode;

import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.junit.Test;

/** J7 (G3): the footer's undo/redo step through the program's changes, expand opens and closes the whole tree, search flips to the search field, which counts the matches and steps to them. */
public class G3EditProgramTreeFooterTest {

  private JFrame frame;

  /**
   * Unlike the lookup in the G5 footer test, this one does not require the button to be showing.
   */
  private JButton button(String action) {
    for (JButton each : Components.all(frame, JButton.class)) {
      if (each.getAction() != null && action.equals(each.getAction().getValue("InternalName"))) {
        return each;
      }
    }
    throw new AssertionError("no button for " + action);
  }

  private static MainProgram main() {
    return DashBoard.getProgram().getMainProgram();
  }

  @Test(timeout = 120000)
  public void undoRedoExpandAndSearchButtons() throws Exception {
    Injector injector = ProgramStart.start(Generation.G3);
    // A new program root is set before the window opens, so the footer starts with a program in
    // place.
    ProgramStart.onEdt(() -> DashBoard.setProgram(injector.getInstance(EntityFactory.class).createProgramRootNode()));
    frame = HostWindow.show(injector);
    EditProgramService edit = injector.getInstance(EditProgramService.class);
    LoopNode loop = new LoopNode();
    CommentNode comment = new CommentNode();
    comment.setComment("x");
    ProgramStart.onEdt(() -> {
      edit.insertChild(loop, main(), 0);
      edit.insertChild(new WaitNode(), loop, 0);
      edit.insertChild(comment, main(), 1);
    });
    JTree tree = injector.getInstance(ProgramPanel.class).getProgramTree();
    // Collapsing the loop first gives expand a closed row to open.
    ProgramStart.onEdt(() -> tree.collapsePath(new TreePath(loop.getPath())));

    // The expand button is found by its component name.
    JButton expand = Components.named(frame, "treeResize:TreePanel", JButton.class);
    ProgramStart.onEdt(expand::doClick);
    assertTrue("expand opens the loop", tree.isExpanded(new TreePath(loop.getPath())));
    // A second click collapses the tree again, leaving the main program row visible.
    ProgramStart.onEdt(expand::doClick);
    assertFalse("and closes it again", tree.isExpanded(new TreePath(loop.getPath())));
    assertTrue("back to the top rows", tree.isVisible(new TreePath(main().getPath())));

    // The delete goes through the service, yet footer undo is expected to restore the comment at
    // index 1, so both act on one undo history.
    ProgramStart.onEdt(() -> edit.deleteNode(comment));
    assertEquals(1, main().getChildCount());
    Components.click(button("undo"));
    assertEquals(2, main().getChildCount());
    assertEquals(comment.toString(), main().getChildAt(1).toString());
    Components.click(button("redo"));
    assertEquals(1, main().getChildCount());
    // The second redo has nothing left to redo, and the count stays at 1.
    Components.click(button("redo"));
    assertEquals("nothing left to redo", 1, main().getChildCount());

    G3EditProgramTreeFooter footer = Components.all(frame, G3EditProgramTreeFooter.class).get(0);
    // The footer's first child is the default panel, and that panel's first child is the search
    // button.
    Container defaultPanel = (Container) footer.getComponent(0);
    JSearchTextField search = Components.named(footer, "SEARCH_TEXT_FIELD", JSearchTextField.class);
    assertFalse(search.isVisible());
    Components.click(defaultPanel.getComponent(0));
    assertTrue("search button flips to the search field", search.isVisible());
    assertFalse(defaultPanel.isVisible());
    // The text field is the search component's first child.
    JTextField field = (JTextField) search.getComponent(0);
    // The field gets a synthetic MOUSE_CLICKED event at (5, 5), and typeInDialog supplies loop as
    // the typed text.
    Components.typeInDialog(() -> field.dispatchEvent(
        new MouseEvent(field, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false)), "loop");
    // The empty EDT task lets queued updates from the typing finish before next is pressed.
    ProgramStart.onEdt(() -> { });
    // The search's second button is next; afterwards the label reads position/total, here 1/1 for
    // the single Loop.
    Components.click(Components.all(search, JButton.class).get(1));
    assertEquals("the tree column has room for the count and the arrows: next steps to the match", "1/1", Components.all(search, JLabel.class).get(0).getText());
    // The close button is the search component's last child.
    JButton close = (JButton) search.getComponent(search.getComponentCount() - 1);
    ProgramStart.onEdt(close::doClick);
    assertTrue("close flips back", defaultPanel.isVisible());
  }
}
