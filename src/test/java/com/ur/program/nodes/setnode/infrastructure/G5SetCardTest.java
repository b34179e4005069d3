/*
 * Runs the shared Set-card checks against the G5 generation, with one injector for the class and
 * G5SetCard expected as the shown card.
 */
package com.ur.program.nodes.setnode.infrastructure;

import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.program.ProgramStart;

import org.junit.BeforeClass;

/** J27 (G5): G5SetCard with its six view parts. */
public class G5SetCardTest extends SetCardChecks {

  @BeforeClass
  public static void start() {
    injector = ProgramStart.start(Generation.G5);
  }

  @Override
  protected Class<?> setCard() {
    return G5SetCard.class;
  }
}
