// Stand-in for PolyScope's LineNumberModel (the host, not part of this project): the line number of a node in the loaded program.
package com.ur.view.program.linenumbers;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public interface LineNumberModel
{
  int getLineNumber(AbstractProgramNode node);
}
