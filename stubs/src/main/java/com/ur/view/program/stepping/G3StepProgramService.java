// Stand-in for PolyScope's G3StepProgramService (the host, not part of this project): G3 screens have no stepping.
package com.ur.view.program.stepping;

public class G3StepProgramService implements StepProgramService
{
  public boolean canStep()
  {
    return false;
  }

  public void step()
  {
  }
}
