/*
 * Two G5 tests drive the add-node structure view inside the shown host window. The first checks
 * the three default sections, then clicks section and node buttons on the EDT. It reads the main
 * program's children back as a string of class names, covering replacement of the <empty> line,
 * undo, insertion after the selection, section switching and where a Direction lands. The second
 * switches program mode, toggles IMMI through safety checksum events and adds contributed node
 * factories, then checks how sections and buttons change. Buttons are looked up by text among
 * showing components only, so a button in a closed section is not found.
 */
package com.ur.program.edit.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.polyscope.safety.checksum.ActiveSafetyChecksumEvent;
import com.ur.polyscope.safety.checksum.ActiveSafetyChecksumListener;
import com.ur.polyscope.urcaps.extensions.programnodecontribution.menu.ProgramMenuCategory;
import com.ur.program.Components;
import com.ur.program.ProgramStart;
import com.ur.util.event.EventNotificationService;
import com.ur.view.polyscope.module.programs.ProgramContributionProvider;
import com.ur.view.polyscope.module.programs.ProgramModule;

import gui.main.HostWindow;
import gui.polyscope.DashBoard;
import gui.polyscope.ProgramTab;
import gui.polyscope.contribution.Contribution;
import gui.program.CommentNode;
import gui.program.ContributableProgramNode;
import gui.program.MainProgram;
import gui.program.MoveNode;
import gui.program.ProgramUndoRedoService;
import gui.program.WaitNode;
import gui.program.direction.MoveDirectionNode;
import gui.program.setnode.SetNode;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.junit.Test;

/** J6 (G5): the structure view's sections list the add-node buttons; a click inserts the node after the selected one (in place of the <empty> line; a Direction in a Move). */
public class AddNodeStructureViewTest {

  /**
   * Host window opened by the current test; button searches it, so the field must be set before
   * any lookup.
   */
  private JFrame frame;

  /**
   * Returns the first button with this text that is also showing, skipping buttons in closed
   * sections; a miss fails the test at once.
   */
  private AbstractButton button(String text) {
    for (AbstractButton each : Components.all(frame, AbstractButton.class)) {
      if (text.equals(each.getText()) && each.isShowing()) {
        return each;
      }
    }
    throw new AssertionError("no showing button " + text);
  }

  /**
   * Sections are compared by component name, which is the section constant, not by visible text.
   */
  private static List<String> names(List<AbstractButton> sections) {
    List<String> result = new ArrayList<String>();
    for (AbstractButton each : sections) {
      result.add(each.getName());
    }
    return result;
  }

  /**
   * Space-separated simple class names of the main program's direct children, e.g. "WaitNode
   * SetNode CommentNode"; trim drops the trailing space, and an empty program gives "".
   */
  private static String kinds(MainProgram main) {
    StringBuilder result = new StringBuilder();
    for (int i = 0; i < main.getChildCount(); i++) {
      result.append(main.getChildAt(i).getClass().getSimpleName()).append(' ');
    }
    return result.toString().trim();
  }

  /**
   * Builds a factory whose title and flags come from the arguments; a null menu gives
   * contributions with no category, otherwise a category lambda returning that menu, and each
   * createNode call makes a new node carrying the title.
   */
  private static ProgramModule.ContributableProgramNodeFactory factory(String title, boolean thirdParty, boolean deprecated,
      ProgramMenuCategory.ProgramMenu menu) {
    ProgramMenuCategory category = menu == null ? null : () -> menu;
    return new ProgramModule.ContributableProgramNodeFactory() {
      public String getTitle() {
        return title;
      }

      public boolean isDeprecated() {
        return deprecated;
      }

      public boolean isNonUserInsertable() {
        return false;
      }

      public boolean isThirdParty() {
        return thirdParty;
      }

      public ContributableProgramNode createNode() {
        return new ContributableProgramNode(new Contribution(category), title);
      }
    };
  }

  @Test(timeout = 120000)
  public void sectionButtonsInsertNodesAfterTheSelectedOne() throws Exception {
    Injector injector = ProgramStart.start(Generation.G5);
    frame = HostWindow.show(injector);
    AddNodeStructureView view = Components.all(frame, AddNodeStructureView.class).get(0);
    // The view found in the window is the injector's own instance, so calls on either reach what
    // is shown.
    assertSame(injector.getInstance(AddNodeStructureView.class), view);
    // The order Basic, Advanced, Wizard is what the later index-based clicks rely on: 0 is Basic,
    // 1 is Advanced, 2 is Wizard.
    assertEquals("no IMMI section while IMMI is off",
        List.of(ProgramTab.BASIC_NODES_SECTION, ProgramTab.ADVANCED_NODES_SECTION, ProgramTab.WIZARD_NODES_SECTION), names(view.getTopSections()));
    ProgramSelectionModel selection = DashBoard.getProgram().getComponent(ProgramSelectionModel.class);
    JTree tree = injector.getInstance(gui.polyscope.program.ProgramPanel.class).getTree();
    assertTrue("the new program's <empty> line is in view", tree.isExpanded(new TreePath(DashBoard.getProgram().getMainProgram().getPath())));

    // with Robot Program selected, the node added takes the place of the new program's <empty> line, in one undo step
    ProgramStart.onEdt(() -> selection.setSelected(DashBoard.getProgram().getMainProgram()));
    // button("Move") is evaluated on the test thread when the method reference is built; only
    // doClick runs on the EDT.
    ProgramStart.onEdt(button("Move")::doClick);
    assertEquals("MoveNode", kinds(DashBoard.getProgram().getMainProgram()));
    // One undo takes back both the insertion and the loss of the <empty> line, leaving the
    // placeholder again.
    ProgramStart.onEdt(injector.getInstance(ProgramUndoRedoService.class)::undo);
    // Fetched again after undo, so the following checks use the main program current at this
    // point.
    MainProgram main = DashBoard.getProgram().getMainProgram();
    assertEquals("PlaceholderNode", kinds(main));
    ProgramStart.onEdt(() -> selection.setSelected(main));
    // With the main program selected, Wait replaces the <empty> line, and Comment then goes after
    // it, ending up as the selection.
    ProgramStart.onEdt(button("Wait")::doClick);
    ProgramStart.onEdt(button("Comment")::doClick);
    assertEquals("WaitNode CommentNode", kinds(main));
    assertTrue(selection.getCurrentNode() instanceof CommentNode);
    // Selecting Wait makes Set land between Wait and Comment, and the new node becomes the
    // selection in the model and in the tree alike.
    ProgramStart.onEdt(() -> selection.setSelected((WaitNode) main.getChildAt(0)));
    ProgramStart.onEdt(button("Set")::doClick);
    assertEquals("WaitNode SetNode CommentNode", kinds(main));
    assertTrue(selection.getCurrentNode() instanceof SetNode);
    assertSame(selection.getCurrentNode(), tree.getLastSelectedPathComponent());

    // Opening Advanced (index 1) closes Basic, so Wait stops showing while Loop becomes reachable.
    ProgramStart.onEdt(view.getTopSections().get(1)::doClick);
    assertFalse("Basic section closed", Components.all(view, AbstractButton.class).stream().anyMatch(b -> "Wait".equals(b.getText()) && b.isShowing()));
    // Loop goes right after Set, which is still selected.
    ProgramStart.onEdt(button("Loop")::doClick);
    assertEquals("WaitNode SetNode LoopNode CommentNode", kinds(main));
    // Opening Wizard (index 2); button fails unless Seek and Force are showing, so these two bare
    // calls are the checks.
    ProgramStart.onEdt(view.getTopSections().get(2)::doClick);
    button("Seek");
    button("Force");

    // a Direction goes into a selected Move; where no Move encloses it, into a new MoveL
    ProgramStart.onEdt(view.getTopSections().get(0)::doClick);
    ProgramStart.onEdt(() -> selection.setSelected(main));
    // Index 0 reopened Basic, where Direction is found; with main selected, the new MoveL is
    // appended last and its Direction, child 0, becomes the selection.
    ProgramStart.onEdt(button("Direction")::doClick);
    MoveNode move = (MoveNode) main.getChildAt(main.getChildCount() - 1);
    assertEquals("MoveL", move.toString());
    assertEquals("a new Move moves relative to Base", "Base", String.valueOf(move.getFeatureReference()));
    assertSame(selection.getCurrentNode(), move.getChildAt(0));
    // With the Move itself selected, the second Direction is added as its next child, at index 1.
    ProgramStart.onEdt(() -> selection.setSelected(move));
    ProgramStart.onEdt(button("Direction")::doClick);
    assertTrue(move.getChildAt(1) instanceof MoveDirectionNode);
  }

  @Test(timeout = 120000)
  public void calibrationModeImmiAndContributedNodesChangeTheSections() throws Exception {
    Injector injector = ProgramStart.start(Generation.G5);
    frame = HostWindow.show(injector);
    AddNodeStructureView view = injector.getInstance(AddNodeStructureView.class);
    ProgramModeHolder mode = injector.getInstance(ProgramModeHolder.class);

    // Calibration mode leaves Wait showing but disabled; switching back to Normal enables it
    // again.
    ProgramStart.onEdt(() -> mode.setMode(ProgramModeHolder.ProgramMode.Calibration));
    assertFalse("no adding in calibration mode", button("Wait").isEnabled());
    ProgramStart.onEdt(() -> mode.setMode(ProgramModeHolder.ProgramMode.Normal));
    assertTrue(button("Wait").isEnabled());

    // Setting the IMMI flag alone is not checked; the checksum event fired on the EDT is what the
    // view reacts to, adding the section named immmiNodesSection, and each toggle sends a
    // different checksum string.
    injector.getInstance(InstallationComponentLookup.class).getComponent(Immi.class).setEnabled(true);
    ProgramStart.onEdt(() -> EventNotificationService.notify(ActiveSafetyChecksumListener.class,
        l -> l.activeSafetyChecksumChanged(new ActiveSafetyChecksumEvent("1"))));
    assertTrue(names(view.getTopSections()).contains("immmiNodesSection"));
    injector.getInstance(InstallationComponentLookup.class).getComponent(Immi.class).setEnabled(false);
    ProgramStart.onEdt(() -> EventNotificationService.notify(ActiveSafetyChecksumListener.class,
        l -> l.activeSafetyChecksumChanged(new ActiveSafetyChecksumEvent("2"))));
    // With IMMI off again, the list is back to three sections and the first one, Basic, is open.
    assertEquals(3, view.getTopSections().size());
    assertTrue("Basic opened again", view.getTopSections().get(0).isSelected());

    ProgramContributionProvider provider = injector.getInstance(ProgramContributionProvider.class);
    // A third-party factory with no category, a non-third-party one in the Advanced menu, and a
    // deprecated third-party one.
    ProgramStart.onEdt(() -> {
      provider.addFactory(factory("Gripper", true, false, null));
      provider.addFactory(factory("Palletizer", false, false, ProgramMenuCategory.ProgramMenu.ADVANCED));
      provider.addFactory(factory("Old", true, true, null));
    });
    // The URCaps section appears fourth, and contributed buttons are named section plus "." plus
    // title; the bare Palletizer lookup is itself the check that it sits under Advanced.
    assertEquals(ProgramTab.URCAPS_NODES_SECTION, view.getTopSections().get(3).getName());
    AbstractButton gripper = Components.named(view, ProgramTab.URCAPS_NODES_SECTION + ".Gripper", AbstractButton.class);
    Components.named(view, ProgramTab.ADVANCED_NODES_SECTION + ".Palletizer", AbstractButton.class);
    assertFalse("deprecated node not offered", Components.all(view, AbstractButton.class).stream().anyMatch(b -> "Old".equals(b.getText())));
    // The Gripper node is read from the last position of the main program, and its toString is the
    // title given to the factory.
    ProgramStart.onEdt(gripper::doClick);
    MainProgram main = DashBoard.getProgram().getMainProgram();
    assertEquals("Gripper", main.getChildAt(main.getChildCount() - 1).toString());
  }
}
