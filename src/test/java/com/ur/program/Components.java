package com.ur.program;

import com.google.inject.Injector;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.program.edit.infrastructure.CommandTab;
import com.ur.swing.CardPanel;
import com.ur.swing.flippable.FlippablePanel;

import gui.main.HostWindow;
import gui.polyscope.DashBoard;
import gui.polyscope.program.ProgramPanel;
import gui.program.EntityFactory;
import gui.program.ProgramRootNode;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** Small finders for the job tests: the card shown for a node, components by name or type, answering a dialog. */
public final class Components {

  private Components() {
  }

  /** Shows the program screen (as README's start), puts the node under the main program, selects it in the tree and returns the card the Command tab shows. */
  public static CardPanel showCardOf(Injector injector, AbstractProgramNode node) {
    ProgramPanel panel = injector.getInstance(ProgramPanel.class);
    if (!panel.isShowing()) {
      try {
        HostWindow.show(injector);
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    }
    // A program is created only when none is loaded. The node is inserted only when it has no
    // parent, so a node already in a tree keeps its place.
    ProgramStart.onEdt(() -> {
      if (DashBoard.getProgram() == null) {
        DashBoard.setProgram(injector.getInstance(EntityFactory.class).createProgramRootNode());
      }
      ProgramRootNode program = DashBoard.getProgram();
      if (node.getParent() == null) {
        program.getProgramTreeModel().insertNodeInto(node, program.getMainProgram(), program.getMainProgram().getChildCount());
      }
      program.getComponent(ProgramSelectionModel.class).setSelected(node);
    });
    // This extra empty round lets the card switch queued by the selection run before shownCard
    // reads the Command tab.
    ProgramStart.onEdt(() -> { });
    return shownCard();
  }

  /** The card the Command tab shows (unwrapped from its read-only wrapper). */
  public static CardPanel shownCard() {
    CardPanel shown = ((FlippablePanel) CommandTab.getInstance().getComponent(0)).getCurrentCard();
    // A card whose only child is a CardPanel is treated as the wrapper. Any other card is returned
    // as it is.
    return shown.getComponentCount() == 1 && shown.getComponent(0) instanceof CardPanel ? (CardPanel) shown.getComponent(0) : shown;
  }

  /** A user's click at the point of the component: its window gets the mouse events and hands them to the component under the point. */
  public static void click(Component component, int x, int y) {
    ProgramStart.onEdt(() -> {
      Window window = SwingUtilities.getWindowAncestor(component);
      Point p = SwingUtilities.convertPoint(component, x, y, window);
      // The events go to the window rather than the component, so the window's own dispatch picks
      // the component under the point, as for a real click. Only the press carries the button-down
      // mask.
      for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
        int down = id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0;
        window.dispatchEvent(new MouseEvent(window, id, System.currentTimeMillis(), down, p.x, p.y, 1, false, MouseEvent.BUTTON1));
      }
    });
  }

  /** A user's click in the middle of the component. */
  public static void click(Component component) {
    // Integer halves: a 101 by 40 component is clicked at (50, 20).
    click(component, component.getWidth() / 2, component.getHeight() / 2);
  }

  /**
   * This returns the first match in depth-first order. It never returns null: no match throws an
   * AssertionError naming the type and name.
   */
  public static <T extends Component> T named(Container root, String name, Class<T> type) {
    for (T each : all(root, type)) {
      if (name.equals(each.getName())) {
        return each;
      }
    }
    throw new AssertionError("no " + type.getSimpleName() + " named " + name);
  }

  /**
   * Depth-first with a parent before its children. The root itself is never included.
   */
  public static <T extends Component> List<T> all(Container root, Class<T> type) {
    List<T> found = new ArrayList<T>();
    for (Component each : root.getComponents()) {
      if (type.isInstance(each)) {
        found.add(type.cast(each));
      }
      if (each instanceof Container) {
        found.addAll(all((Container) each, type));
      }
    }
    return found;
  }

  /** Runs the step on the Swing thread; when a modal dialog with a text field opens, types the text, pushes OK and returns the dialog (still showing when the text was refused). */
  public static JDialog typeInDialog(Runnable step, String text) {
    // invokeLater, not onEdt: a modal dialog would block the step until it closes, so this thread
    // polls for the dialog instead. 500 rounds of 20 ms give about 10 seconds before failing.
    SwingUtilities.invokeLater(step);
    for (int i = 0; i < 500; i++) {
      for (Window each : Window.getWindows()) {
        if (each instanceof JDialog && each.isShowing() && !all((JDialog) each, javax.swing.JTextField.class).isEmpty()) {
          // Only the first text field in depth-first order gets the text.
          ProgramStart.onEdt(() -> all((JDialog) each, javax.swing.JTextField.class).get(0).setText(text));
          for (AbstractButton button : all((JDialog) each, AbstractButton.class)) {
            if ("OK".equals(button.getText())) {
              ProgramStart.onEdt(button::doClick);
            }
          }
          // The dialog is returned even when no button reads "OK".
          return (JDialog) each;
        }
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
    throw new AssertionError("no dialog with a text field");
  }

  /** Runs the step on the Swing thread; when a modal dialog opens, pushes its button with the text and returns the dialog's title. */
  public static String answerDialog(Runnable step, String buttonText) {
    SwingUtilities.invokeLater(step);
    for (int i = 0; i < 500; i++) {
      for (Window each : Window.getWindows()) {
        if (each instanceof JDialog && each.isShowing()) {
          for (AbstractButton button : all((JDialog) each, AbstractButton.class)) {
            if (buttonText.equals(button.getText())) {
              // The title is read before the click, since the click closes the dialog.
              String title = ((JDialog) each).getTitle();
              ProgramStart.onEdt(button::doClick);
              return title;
            }
          }
        }
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
    throw new AssertionError("no dialog with a button " + buttonText);
  }
}
