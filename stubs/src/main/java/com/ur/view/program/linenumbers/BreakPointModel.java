// Stand-in for PolyScope's BreakPointModel (the host, not part of this project): the program nodes that carry a breakpoint.
package com.ur.view.program.linenumbers;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import java.util.Set;

public interface BreakPointModel
{

  boolean hasBreakPoint(AbstractProgramNode node);

  Set<AbstractProgramNode> getBreakPoints();
}
