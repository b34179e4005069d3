/*
 * Drives the program search field of the G5 host window end to end. Each test starts an injector,
 * shows the window, inserts nodes under the main program and types into the search field. It then
 * reads how the tree renders rows, the count label, the arrow buttons and the current selection.
 * The first test covers case-insensitive highlighting, stepping forward and a search with no
 * matches. The second covers literal brackets, wrapping in both directions, recounting after an
 * edit and ending the search with the close button. The fields hold the window, search field and
 * tree of the running test, and each helper reads them.
 */
package com.ur.program.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import gui.program.WaitNode;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.Test;

/** J8 (G5): the header's search field highlights the matching rows, counts them and steps through them. */
public class ProgramSearchTest {

  private JFrame frame;
  private JSearchTextField search;
  private JTree tree;

  private void type(String text) {
    // The search component's first child is its text field. Components.typeInDialog gets a
    // synthetic single click on that field as the step to run, together with the text to enter.
    JTextField field = (JTextField) search.getComponent(0);
    Components.typeInDialog(() -> field.dispatchEvent(
        new MouseEvent(field, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false)), text);
    // An empty onEdt call, made so the results are read only after it.
    ProgramStart.onEdt(() -> { });
  }

  private String count() {
    List<JLabel> labels = Components.all(search, JLabel.class);
    // With fewer than two labels the count counts as not shown; otherwise the first label holds
    // it, as "2" before stepping or "1/2" after.
    return labels.size() < 2 ? "(no count shown)" : labels.get(0).getText();
  }

  /** The arrow buttons shown: previous, next (close is last). */
  private List<JButton> arrows() {
    List<JButton> buttons = new ArrayList<JButton>(Components.all(search, JButton.class));
    // Dropping the last button, close, leaves previous at index 0 and next at index 1. An empty
    // button list would make subList throw.
    return buttons.subList(0, buttons.size() - 1);
  }

  private boolean highlighted(AbstractProgramNode node) {
    // Renders the node as a non-selected, non-focused leaf in row 0, so the selection colour
    // cannot hide the highlight. A match shows as an opaque row with a yellow background.
    Component row = tree.getCellRenderer().getTreeCellRendererComponent(tree, node, false, false, true, 0, false);
    return ((JComponent) row).isOpaque() && Color.yellow.equals(row.getBackground());
  }

  private static CommentNode comment(String text) {
    CommentNode comment = new CommentNode();
    comment.setComment(text);
    return comment;
  }

  @Test(timeout = 120000)
  public void typedTextHighlightsCountsAndStepsThroughTheMatches() throws Exception {
    Injector injector = ProgramStart.start(Generation.G5);
    frame = HostWindow.show(injector);
    search = Components.all(frame, JSearchTextField.class).get(0);
    tree = injector.getInstance(ProgramPanel.class).getProgramTree();
    MainProgram main = DashBoard.getProgram().getMainProgram();
    ProgramSelectionModel selection = DashBoard.getProgram().getComponent(ProgramSelectionModel.class);
    CommentNode pickPart = comment("pick part");
    WaitNode wait = new WaitNode();
    CommentNode pickCup = comment("Pick cup");
    EditProgramService edit = injector.getInstance(EditProgramService.class);
    // Inserted at indexes 0 to 2, which makes the order pick part, wait, Pick cup; the arrows step
    // in that order.
    ProgramStart.onEdt(() -> {
      edit.insertChild(pickPart, main, 0);
      edit.insertChild(wait, main, 1);
      edit.insertChild(pickCup, main, 2);
    });

    SearchBackendService backend = injector.getInstance(SearchBackendService.class);
    ProgramStart.onEdt(backend::nextNode); // no search yet: nothing to step to, and no failure
    ProgramStart.onEdt(backend::previousNode);

    // "pick" matches both comments, one of them written with a capital P, and not the wait node,
    // so the count is 2.
    type("pick");
    assertTrue(highlighted(pickPart));
    assertTrue("case does not matter", highlighted(pickCup));
    assertFalse(highlighted(wait));
    assertEquals("2", count());
    // Next, with no current match, goes to the first match and shows 1/2.
    ProgramStart.onEdt(arrows().get(1)::doClick);
    assertEquals("1/2", count());
    assertSame(pickPart, selection.getCurrentNode());
    ProgramStart.onEdt(arrows().get(1)::doClick);
    assertEquals("2/2", count());
    assertSame(pickCup, selection.getCurrentNode());
    assertSame("the tree shows the selection", pickCup, tree.getLastSelectedPathComponent());

    // "drop" matches nothing: the count reads 0, the earlier highlights go, and both arrows stay
    // present but disabled.
    type("drop");
    assertEquals("0", count());
    assertFalse(highlighted(pickPart));
    assertEquals(2, arrows().size());
    for (JButton arrow : arrows()) {
      assertFalse(arrow.isEnabled());
    }
  }

  @Test(timeout = 120000)
  public void matchesWrapFollowChangesAndEndOnClose() throws Exception {
    Injector injector = ProgramStart.start(Generation.G5);
    frame = HostWindow.show(injector);
    search = Components.all(frame, JSearchTextField.class).get(0);
    tree = injector.getInstance(ProgramPanel.class).getProgramTree();
    MainProgram main = DashBoard.getProgram().getMainProgram();
    ProgramSelectionModel selection = DashBoard.getProgram().getComponent(ProgramSelectionModel.class);
    // Only first and second contain the literal "(1)". other has "1" without brackets, so a match
    // that treated the brackets as a regular-expression group would catch it too and give 3.
    CommentNode first = comment("x (1)");
    CommentNode other = comment("x 1");
    CommentNode second = comment("x (1) again");
    EditProgramService edit = injector.getInstance(EditProgramService.class);
    ProgramStart.onEdt(() -> {
      edit.insertChild(first, main, 0);
      edit.insertChild(other, main, 1);
      edit.insertChild(second, main, 2);
    });

    type("(1)");
    assertEquals("brackets are plain text", "2", count());
    assertFalse(highlighted(other));
    ProgramStart.onEdt(arrows().get(0)::doClick);
    assertEquals("previous from no match starts at the last", "2/2", count());
    assertSame(second, selection.getCurrentNode());
    // From the last match, next wraps to the first.
    ProgramStart.onEdt(arrows().get(1)::doClick);
    assertEquals("next wraps to the first", "1/2", count());
    assertSame(first, selection.getCurrentNode());

    CommentNode third = comment("(1) third");
    // Appending a fourth comment that contains "(1)" while the search is active raises the count
    // to 3 without typing again.
    ProgramStart.onEdt(() -> edit.insertChild(third, main, 3));
    assertEquals("a change recounts", "3", count());
    assertTrue(highlighted(third));

    // Close is the last button of the search component, the one that arrows() leaves out.
    JButton close = Components.all(search, JButton.class).get(Components.all(search, JButton.class).size() - 1);
    ProgramStart.onEdt(close::doClick);
    ProgramStart.onEdt(() -> { });
    // After close the field is empty, no row is highlighted and the count label is gone.
    assertEquals("", ((JTextField) search.getComponent(0)).getText());
    assertFalse("close ends the search", highlighted(first));
    assertEquals("(no count shown)", count());
  }
}
