package com.ur.program.nodes.infrastructure.waitnode;

import static com.ur.program.Components.answerDialog;
import static com.ur.program.Components.named;
import static com.ur.program.ProgramStart.onEdt;
import static org.junit.Assert.assertEquals;

import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.program.Components;
import com.ur.program.ProgramStart;
import com.ur.swing.CardPanel;

import gui.commandpanels.WaitCard;
import gui.program.WaitNode;

import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

/** J26 (G3): G3WaitCard. */
public class G3WaitCardTest extends WaitCardChecks {

  @BeforeClass
  public static void start() {
    injector = ProgramStart.start(Generation.G3);
  }

  @Override
  protected Class<?> waitCard() {
    return G3WaitCard.class;
  }

  @Override
  protected JRadioButton noWaitButton(CardPanel card) {
    return named(card, "noWait.waitCard", JRadioButton.class);
  }

  /** A negative time or one that is not a number is refused with an error; the node and the field keep the time. */
  @Test
  public void refusesABadWaitTime() {
    WaitNode node = new WaitNode();
    CardPanel card = Components.showCardOf(injector, node);
    JTextField time = named(card, WaitCard.INPUT_WAIT_TIME_IN_SECONDS, JTextField.class);
    type(time, "2");
    for (String bad : new String[] {"-1", "two"}) {
      answerDialog(() -> {
        time.setText(bad);
        time.postActionEvent();
      }, UIManager.getString("OptionPane.okButtonText"));
      onEdt(() -> { });
      assertEquals(2.0, node.getWaitTime(), 1e-9);
      assertEquals("2.0", time.getText());
    }
  }
}
