/*
 * Runs the shared wait-card checks against the G3 generation: the injector starts once for the
 * class, the card shown must be a G3WaitCard, and the no-wait radio button is looked up by its
 * component name.
 */
package com.ur.program.nodes.infrastructure.waitnode;

import static com.ur.program.Components.named;

import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.program.ProgramStart;
import com.ur.swing.CardPanel;

import javax.swing.JRadioButton;

import org.junit.BeforeClass;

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
}
