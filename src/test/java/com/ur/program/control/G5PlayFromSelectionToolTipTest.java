/*
 * Shows the G5 host window without setting an operational mode, so play on a stopped program opens
 * the balloon instead of playing. A wait node is placed under the main program and selected. The
 * test plays from it, then pauses and stops. Finally it selects the main program and checks that
 * the from-selection line does nothing while the from-beginning line plays from the main program.
 */
package com.ur.program.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.program.Components;
import com.ur.program.ProgramStart;
import com.ur.view.hmc.ControllerSocketSender;

import gui.main.HostWindow;
import gui.polyscope.DashBoard;
import gui.program.ProgramRootNode;
import gui.program.WaitNode;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

import net.java.balloontip.BalloonTip;

import org.junit.Test;

/** J11 (G5): play with the program stopped shows the balloon; its lines play from the selected node or from the start. */
public class G5PlayFromSelectionToolTipTest {

  /**
   * Kept in a field so pushPlay can search the frame's layered pane, where the balloon is found.
   */
  private JFrame frame;

  private BalloonTip pushPlay(JButton play) {
    ProgramStart.onEdt(play::doClick);
    List<BalloonTip> tips = Components.all(frame.getLayeredPane(), BalloonTip.class);
    // Takes the last balloon in the layered pane's component order and checks by name and
    // visibility that it is the play balloon.
    BalloonTip tip = tips.get(tips.size() - 1);
    assertEquals(G5PlayFromSelectionToolTip.BALLOON_TIP_NAME, tip.getName());
    assertTrue(tip.isVisible());
    return tip;
  }

  private static void click(G5PlayFromSelectionLinePanel line) {
    // Sent straight to the line panel rather than through the window, so the line's own listener
    // decides; on the disabled line below, the click leaves the program stopped.
    ProgramStart.onEdt(() -> line.dispatchEvent(new MouseEvent(line, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
  }

  /**
   * Joins each label's text with a bar after it, so a failing assertion shows what the line
   * displays.
   */
  private static String texts(G5PlayFromSelectionLinePanel line) {
    StringBuilder all = new StringBuilder();
    for (JLabel label : Components.all(line, JLabel.class)) {
      all.append(label.getText()).append('|');
    }
    return all.toString();
  }

  @Test
  public void balloonPlaysFromSelectionOrFromBeginning() throws Exception {
    Injector injector = ProgramStart.start(Generation.G5);
    frame = HostWindow.show(injector);
    JButton play = Components.all(injector.getInstance(ProgramControlsPanel.class), JButton.class).get(1);
    WaitNode wait = new WaitNode();
    Components.showCardOf(injector, wait);
    ProgramRootNode program = DashBoard.getProgram();
    // Cleared after showCardOf so the runProgram check below sees only commands caused by the
    // balloon.
    ControllerSocketSender.clearSentCommands();

    BalloonTip tip = pushPlay(play);
    assertEquals("the balloon only offers, nothing played yet", ProgramState.STOPPED, DashBoard.getProgramState());
    G5PlayFromSelectionLinePanel fromSelection = Components.named(tip, G5PlayFromSelectionPanel.PLAY_FROM_SELECTION_NAME, G5PlayFromSelectionLinePanel.class);
    assertTrue(texts(fromSelection), fromSelection.isEnabled() && texts(fromSelection).contains(wait.toString()));
    click(fromSelection);
    // Picking the line sets the starting node to the selected wait node before the program plays.
    assertSame(wait, program.getStartingNode());
    assertEquals(ProgramState.PLAYING, DashBoard.getProgramState());
    assertTrue(ControllerSocketSender.getSentCommands().contains("runProgram"));
    assertFalse("balloon closed", tip.isVisible());

    ProgramStart.onEdt(play::doClick); // playing: play pauses, no balloon
    assertEquals(ProgramState.PAUSED, DashBoard.getProgramState());
    ProgramStart.onEdt(DashBoard::stopProgram);

    // the main program selected: "from selection" is not possible; "from beginning" plays from the main program
    ProgramStart.onEdt(() -> program.getComponent(ProgramSelectionModel.class).setSelected(program.getMainProgram()));
    tip = pushPlay(play);
    fromSelection = Components.named(tip, G5PlayFromSelectionPanel.PLAY_FROM_SELECTION_NAME, G5PlayFromSelectionLinePanel.class);
    // With the main program selected the line is disabled, and clicking it must play nothing.
    assertFalse(fromSelection.isEnabled());
    click(fromSelection);
    assertEquals(ProgramState.STOPPED, DashBoard.getProgramState());
    click(Components.named(tip, G5PlayFromSelectionPanel.PLAY_FROM_BEGINNING_NAME, G5PlayFromSelectionLinePanel.class));
    assertSame(program.getMainProgram(), program.getStartingNode());
    assertEquals(ProgramState.PLAYING, DashBoard.getProgramState());
    frame.dispose();
  }
}
