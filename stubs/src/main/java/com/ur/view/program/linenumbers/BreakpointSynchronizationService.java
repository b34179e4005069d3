// Stand-in for PolyScope's BreakpointSynchronizationService (the host, not part of this project): tells the controller the program's breakpoints; Template (G3) has none to tell.
package com.ur.view.program.linenumbers;

public interface BreakpointSynchronizationService
{
  void synchronize();

  class Template implements BreakpointSynchronizationService
  {
    public void synchronize()
    {
    }
  }
}
