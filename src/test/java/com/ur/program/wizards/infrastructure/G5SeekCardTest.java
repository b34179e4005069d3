/*
 * Runs the same inherited seek-card checks for generation G5, with the program started once for G5
 * and the G5 card classes named as the expected cards.
 */
package com.ur.program.wizards.infrastructure;

import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.program.ProgramStart;

import org.junit.BeforeClass;

/** J25 (G5): G5NewSeekCard and G5SeekCard. */
public class G5SeekCardTest extends SeekCardChecks {

  @BeforeClass
  public static void start() {
    injector = ProgramStart.start(Generation.G5);
  }

  @Override
  protected Class<?> newSeekCard() {
    return G5NewSeekCard.class;
  }

  @Override
  protected Class<?> seekCard() {
    return G5SeekCard.class;
  }
}
