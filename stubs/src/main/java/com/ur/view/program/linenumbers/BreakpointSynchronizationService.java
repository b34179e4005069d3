// Stand-in for PolyScope's BreakpointSynchronizationService (the host, not part of this project): the service the bundle binds for the controller's breakpoints; Template (G3) is its empty form.
package com.ur.view.program.linenumbers;

public interface BreakpointSynchronizationService
{
  class Template implements BreakpointSynchronizationService
  {
  }
}
