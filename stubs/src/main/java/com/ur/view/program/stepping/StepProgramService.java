// Stand-in for PolyScope's StepProgramService (the host, not part of this project): steps the loaded program one node, where the generation allows it.
package com.ur.view.program.stepping;

public interface StepProgramService
{
  boolean canStep();

  void step();
}
