/*
 * Runs the shared Set-card checks against the G3 generation, with one injector for the class and
 * G3SetCard expected as the shown card.
 */
package com.ur.program.nodes.setnode.infrastructure;

import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.program.ProgramStart;

import org.junit.BeforeClass;

/** J27 (G3): G3SetCard with its six view parts. */
public class G3SetCardTest extends SetCardChecks {

  @BeforeClass
  public static void start() {
    injector = ProgramStart.start(Generation.G3);
  }

  @Override
  protected Class<?> setCard() {
    return G3SetCard.class;
  }
}
