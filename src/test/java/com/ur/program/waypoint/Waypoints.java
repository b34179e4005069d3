package com.ur.program.waypoint;

import com.google.inject.Injector;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.program.Components;
import com.ur.program.ProgramStart;
import com.ur.swing.CardPanel;
import com.ur.swing.flippable.FlippablePanel;

import gui.polyscope.DashBoard;
import gui.program.MoveNode;

import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Small helpers of the waypoint job tests: a Move with waypoints, the card shown, buttons by text, message dialogs. */
public final class Waypoints {

  /**
   * Holds static helpers only; not to be instantiated.
   */
  private Waypoints() {
  }

  public static MoveNode move(AbstractProgramNode... positions) {
    MoveNode move = new MoveNode();
    for (AbstractProgramNode each : positions) {
      // Adds in order, so each position's index in the arguments is its child index.
      move.add(each);
    }
    return move;
  }

  /** Selects the node in the program tree (its parent already in the program, or put under the main program) and returns the card shown. */
  public static CardPanel show(Injector injector, AbstractProgramNode node) {
    CardPanel card = Components.showCardOf(injector, node);
    settle();
    return card;
  }

  /** Lets the deferred card updates run. */
  public static void settle() {
    // Four empty Swing tasks in a row also run updates queued by the updates before them; work
    // deferred more than four rounds deep is not awaited.
    for (int i = 0; i < 4; i++) {
      ProgramStart.onEdt(() -> { });
    }
  }

  /** The node at the path of child indexes from the main program (nodes are new objects after an undo). */
  public static AbstractProgramNode at(int... path) {
    // An empty path returns the main program itself.
    AbstractProgramNode node = DashBoard.getProgram().getMainProgram();
    for (int index : path) {
      node = (AbstractProgramNode) node.getChildAt(index);
    }
    return node;
  }

  /** The card of the card's first flippable panel shown now (a waypoint card's type panel). */
  public static CardPanel typePanel(CardPanel card) {
    // get(0) fails if the card holds no flippable panel.
    return Components.all(card, FlippablePanel.class).get(0).getCurrentCard();
  }

  public static AbstractButton button(Container root, String text) {
    for (AbstractButton each : Components.all(root, AbstractButton.class)) {
      if (text.equals(each.getText())) {
        return each;
      }
    }
    throw new AssertionError("no button " + text);
  }

  public static void click(Container root, String text) {
    AbstractButton button = button(root, text);
    ProgramStart.onEdt(button::doClick);
    settle();
  }

  /** Runs the step on the Swing thread; when a message dialog opens, closes it and returns its message. */
  public static String message(Runnable step) {
    // invokeLater, not onEdt: a modal dialog would block the step until closed, so this thread has
    // to find and close it.
    SwingUtilities.invokeLater(step);
    // Looks every 20 ms, up to 500 times (about 10 s).
    for (int i = 0; i < 500; i++) {
      for (Window each : Window.getWindows()) {
        if (each instanceof JDialog && each.isShowing() && !Components.all((JDialog) each, JOptionPane.class).isEmpty()) {
          Object message = Components.all((JDialog) each, JOptionPane.class).get(0).getMessage();
          // Disposing the dialog lets the blocked step go on.
          ProgramStart.onEdt(each::dispose);
          return String.valueOf(message);
        }
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
    throw new AssertionError("no message dialog");
  }
}
