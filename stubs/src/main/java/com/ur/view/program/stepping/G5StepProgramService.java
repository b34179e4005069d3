// Stand-in for PolyScope's G5StepProgramService (the host, not part of this project): G5 steps the program through DashBoard.
package com.ur.view.program.stepping;

import gui.polyscope.DashBoard;

public class G5StepProgramService implements StepProgramService
{
  public boolean canStep()
  {
    return DashBoard.canStepProgram();
  }

  public void step()
  {
    DashBoard.stepProgram();
  }
}
