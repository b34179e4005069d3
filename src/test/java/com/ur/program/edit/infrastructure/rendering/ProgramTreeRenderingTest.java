/*
 * Checks how the G5 program tree paints its rows: text, icon, italic for undefined, colour for
 * comments, running lines and selection, enabled state and the script error border. One injector
 * and tree are shared by every test through @BeforeClass, and each test appends nodes to the same
 * main program, so rows pile up across tests. Right after a suppression, the wrapper is found as
 * the main program's last child. row() asks the tree's renderer for a node's component on the
 * event thread and copies what it shows into a new label, and assertRow compares that copy with
 * the expected text, icon identity, italic flag and colour.
 */
package com.ur.program.edit.infrastructure.rendering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.ProgramLoadingContext;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.urcaps.extensions.programnodecontribution.IconContribution;
import com.ur.program.ProgramStart;
import com.ur.resources.ImageResource;

import gui.main.HostWindow;
import gui.polyscope.DashBoard;
import gui.polyscope.contribution.Contribution;
import gui.polyscope.program.ProgramPanel;
import gui.program.CommentNode;
import gui.program.ContributableProgramNode;
import gui.program.FolderNode;
import gui.program.IfNode;
import gui.program.LoopNode;
import gui.program.MainProgram;
import gui.program.MoveNode;
import gui.program.WaitNode;
import gui.program.setnode.SetNode;

import java.awt.Color;
import java.awt.Font;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

/** J2 (G5): the program tree's rows show their renderer's text and icon, and the node's state in font, colour and border. */
public class ProgramTreeRenderingTest {

  /**
   * Shared by all tests and set once in start.
   */
  private static Injector injector;
  private static JTree tree;

  @BeforeClass
  public static void start() throws Exception {
    injector = ProgramStart.start(Generation.G5);
    HostWindow.show(injector);
    tree = injector.getInstance(ProgramPanel.class).getProgramTree();
  }

  /**
   * Appends at the end of the main program through EditProgramService on the event thread, and
   * returns the node so calls can be chained.
   */
  private static AbstractProgramNode add(AbstractProgramNode node) {
    ProgramStart.onEdt(() -> {
      MainProgram main = DashBoard.getProgram().getMainProgram();
      injector.getInstance(EditProgramService.class).insertChild(node, main, main.getChildCount());
    });
    return node;
  }

  /** The row of the node as the tree paints it, copied on the Swing thread (the tree paints its other rows with the same label). */
  private static JLabel row(AbstractProgramNode node) {
    // Carries the copied label out of the event-thread lambda.
    AtomicReference<JLabel> label = new AtomicReference<JLabel>();
    ProgramStart.onEdt(() -> {
      TreePath path = new TreePath(node.getPath());
      // The parent is expanded first, because getRowForPath returns -1 for a node inside a
      // collapsed branch.
      tree.expandPath(path.getParentPath());
      int row = tree.getRowForPath(path);
      assertTrue(node + " is a row", row >= 0);
      // The real selection and expansion state of the row is passed, with focus always false.
      JLabel painted = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, node, tree.isRowSelected(row),
          tree.isExpanded(row), tree.getModel().isLeaf(node), row, false);
      // The renderer hands back one reused label, so its values are copied before another row is
      // painted.
      label.set(new JLabel(painted.getText(), painted.getIcon(), JLabel.LEADING));
      label.get().setFont(painted.getFont());
      label.get().setForeground(painted.getForeground());
      label.get().setEnabled(painted.isEnabled());
      label.get().setBorder(painted.getBorder());
    });
    return label.get();
  }

  private static void assertRow(AbstractProgramNode node, String text, Icon icon, boolean italic, Color color) {
    JLabel label = row(node);
    assertEquals(text, label.getText());
    // Icons are compared by identity, and the expected text doubles as the failure message.
    assertSame(text, icon, label.getIcon());
    assertEquals(text, italic, label.getFont().isItalic());
    assertEquals(text, color, label.getForeground());
  }

  private static WaitNode timerWait(double seconds) {
    WaitNode wait = new WaitNode();
    wait.setType(WaitNode.Type.TIMER_WAIT);
    wait.setWaitTime(seconds);
    return wait;
  }

  @Test
  public void rowsShowTextIconAndState() {
    // The main program's foreground before any change is the plain colour expected on ordinary
    // rows.
    Color plain = row(DashBoard.getProgram().getMainProgram()).getForeground();
    AbstractProgramNode waypoint = add(new gui.program.EntityFactory().createWaypointNode());
    AbstractProgramNode move = add(new MoveNode());
    WaitNode wait = (WaitNode) add(timerWait(1));
    AbstractProgramNode set = add(new SetNode());
    AbstractProgramNode ifNode = add(new IfNode());
    AbstractProgramNode loop = add(new LoopNode());
    CommentNode comment = new CommentNode();
    comment.setComment("hello");
    add(comment);
    FolderNode folder = new FolderNode();
    folder.setName("Pick");
    add(folder);
    WaitNode suppressed = (WaitNode) add(timerWait(2));
    ProgramStart.onEdt(() -> injector.getInstance(EditProgramService.class).suppressNode(suppressed));
    // Suppressing wraps the wait, so its row is the wrapper, now the last line of the main
    // program.
    AbstractProgramNode suppressedRow = (AbstractProgramNode) DashBoard.getProgram().getMainProgram().getLastChild();

    assertRow(waypoint, waypoint.toString(), ImageResource.programWaypointUndefined(), true, plain);
    assertRow(move, "MoveJ", ImageResource.programMove(), false, plain);
    assertRow(wait, "Wait: 1.0 s", ImageResource.programWait(), false, plain);
    // The expected icon and italic flag follow from the node's own defined state.
    assertRow(set, set.toString(), set.isDefined() ? ImageResource.programSet() : ImageResource.programSetUndefined(), set.isUndefined(), plain);
    // An If with no condition reads "If " with a trailing space and shows the undefined icon in
    // italic.
    assertRow(ifNode, "If ", ImageResource.programIfElseUndefined(), true, plain);
    assertRow(loop, "Loop", ImageResource.programLoop(), false, plain);
    // Comment rows are grey whatever the plain colour is.
    assertRow(comment, "Comment hello", ImageResource.programComment(), false, Color.GRAY);
    assertRow(folder, "Folder Pick", ImageResource.programFolder(), false, plain);
    // a suppressed line shows the suppressed node's text and icon, grey and disabled
    assertRow(suppressedRow, "Wait: 2.0 s", ImageResource.programWait(), false, Color.GRAY);
    assertFalse(row(suppressedRow).isEnabled());
    assertTrue(row(wait).isEnabled());

    // the robot program is a top-level line: bold, and italic too while a line under it is undefined
    Font main = row(DashBoard.getProgram().getMainProgram()).getFont();
    assertTrue(main.isBold() && main.isItalic());
    assertFalse(row(wait).getFont().isBold());

    // An executing line is painted blue.
    wait.setExecuting(true);
    assertEquals(Color.BLUE, row(wait).getForeground());
    move.setScriptError(true);
    // A script error adds a compound border whose outer line is red, and clearing the error
    // removes it.
    assertTrue(row(move).getBorder() instanceof CompoundBorder);
    assertEquals(Color.RED, ((LineBorder) ((CompoundBorder) row(move).getBorder()).getOutsideBorder()).getLineColor());
    move.setScriptError(false);
    assertFalse(row(move).getBorder() instanceof CompoundBorder);
  }

  @Test
  public void undefinedLooksDefinedWhileRunningOrLoading() {
    AbstractProgramNode ifNode = add(new IfNode());
    assertTrue(row(ifNode).getFont().isItalic());
    // While the program plays, undefined lines are not italic; stopProgram runs in finally so
    // later tests do not see a playing program.
    DashBoard.playProgram();
    try {
      assertFalse(row(ifNode).getFont().isItalic());
    } finally {
      DashBoard.stopProgram();
    }
    ProgramLoadingContext loading = injector.getInstance(ProgramLoadingContext.class);
    // While loading, an undefined If shows the defined icon; the flag is reset in finally because
    // the injector is shared.
    loading.setLoading(true);
    try {
      assertSame(ImageResource.programIfElse(), row(ifNode).getIcon());
      assertFalse(row(ifNode).getFont().isItalic());
    } finally {
      loading.setLoading(false);
    }
    // a suppressed undefined node keeps its undefined icon
    ProgramStart.onEdt(() -> injector.getInstance(EditProgramService.class).suppressNode(ifNode));
    // The suppressed wrapper of the undefined If still shows the undefined icon.
    assertSame(ImageResource.programIfElseUndefined(), row((AbstractProgramNode) DashBoard.getProgram().getMainProgram().getLastChild()).getIcon());
  }

  @Test
  public void colourAndIconRules() {
    CommentNode comment = new CommentNode();
    // An executing comment stays grey instead of blue.
    add(comment).setExecuting(true);
    assertEquals(Color.GRAY, row(comment).getForeground());
    MainProgram main = DashBoard.getProgram().getMainProgram();
    main.setExecuting(true);
    // The executing main program is not painted blue.
    assertFalse(Color.BLUE.equals(row(main).getForeground()));
    main.setExecuting(false);
    LoopNode loop = (LoopNode) add(new LoopNode());
    // A selected row takes the renderer's text selection colour.
    ProgramStart.onEdt(() -> tree.setSelectionPath(new TreePath(loop.getPath())));
    assertEquals(((javax.swing.tree.DefaultTreeCellRenderer) injector.getInstance(
        com.ur.program.edit.infrastructure.rendering.base.ProgramTreeCellRenderer.class)).getTextSelectionColor(), row(loop).getForeground());

    // With its condition checked in a separate thread, a loop shows the event icon, and so does an
    // Else.
    loop.setCheckConditionInSeperateThread(true);
    assertSame(ImageResource.programEvent(), row(loop).getIcon());
    IfNode elseNode = (IfNode) add(new IfNode(IfNode.Type.ELSE));
    assertSame(ImageResource.programElse(), row(elseNode).getIcon());
    elseNode.setCheckConditionInSeperateThread(true);
    assertSame(ImageResource.programEvent(), row(elseNode).getIcon());
  }

  @Test
  public void urCapNodesShowTheirContributedIconOrTheDefault() {
    Icon defined = new ImageIcon();
    Icon undefined = new ImageIcon();
    // Returns the undefined icon or the defined one, depending on the flag the renderer passes.
    IconContribution icons = isUndefined -> isUndefined ? undefined : defined;
    ContributableProgramNode urcap = new ContributableProgramNode(new Contribution(icons), "Gripper");
    add(urcap);
    assertEquals("Gripper", row(urcap).getText());
    assertSame(defined, row(urcap).getIcon());
    // An undefined If under the node makes it undefined, so the contribution's undefined icon is
    // shown.
    ProgramStart.onEdt(() -> injector.getInstance(EditProgramService.class).insertChild(new IfNode(), urcap, 0));
    assertSame(undefined, row(urcap).getIcon());
    // Without a contribution, the icon depends on whether the node has lines under it.
    ContributableProgramNode plainNode = (ContributableProgramNode) add(new ContributableProgramNode(null, "Other"));
    // no icon contribution: the default leaf icon, or the branch icon for a node with lines under it
    assertSame(ImageResource.programSet(), row(plainNode).getIcon());
    ProgramStart.onEdt(() -> injector.getInstance(EditProgramService.class).insertChild(new LoopNode(), plainNode, 0));
    assertSame(ImageResource.programRobot(), row(plainNode).getIcon());
  }
}
