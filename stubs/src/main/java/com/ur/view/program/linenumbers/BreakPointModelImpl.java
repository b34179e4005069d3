// Stand-in for PolyScope's BreakPointModelImpl (the host, not part of this project): keeps the breakpoint nodes in a set.
package com.ur.view.program.linenumbers;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Singleton;

@Singleton
public class BreakPointModelImpl implements BreakPointModel
{
  private final Set<AbstractProgramNode> breakPoints = new LinkedHashSet<AbstractProgramNode>();

  public boolean hasBreakPoint(AbstractProgramNode node)
  {
    return breakPoints.contains(node);
  }

  public Set<AbstractProgramNode> getBreakPoints()
  {
    return Collections.unmodifiableSet(breakPoints);
  }
}
