/*
 * Runs the inherited seek-card checks for generation G3: the program starts once for G3 before the
 * tests, and the two overrides name the expected card classes.
 */
package com.ur.program.wizards.infrastructure;

import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.program.ProgramStart;

import org.junit.BeforeClass;

/** J25 (G3): G3NewSeekCard and G3SeekCard. */
public class G3SeekCardTest extends SeekCardChecks {

  @BeforeClass
  public static void start() {
    injector = ProgramStart.start(Generation.G3);
  }

  @Override
  protected Class<?> newSeekCard() {
    return G3NewSeekCard.class;
  }

  @Override
  protected Class<?> seekCard() {
    return G3SeekCard.class;
  }
}
