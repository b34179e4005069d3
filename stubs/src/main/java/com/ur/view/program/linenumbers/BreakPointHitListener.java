// Stand-in for PolyScope's BreakPointHitListener (the host, not part of this project): told when the running program stops at a breakpoint.
package com.ur.view.program.linenumbers;

public interface BreakPointHitListener
{
  void breakPointHit(int labelID);
}
