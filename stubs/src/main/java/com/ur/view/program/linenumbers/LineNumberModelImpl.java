// Stand-in for PolyScope's LineNumberModelImpl (the host, not part of this project): numbers the nodes of the loaded program top to bottom from 1 (0 when not in it).
package com.ur.view.program.linenumbers;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.polyscope.DashBoard;

import java.util.Enumeration;

import javax.inject.Singleton;

@Singleton
public class LineNumberModelImpl implements LineNumberModel
{
  public int getLineNumber(AbstractProgramNode node)
  {
    if (DashBoard.getProgram() == null) {
      return 0;
    }
    int line = 0;
    for (Enumeration<?> nodes = DashBoard.getProgram().preorderEnumeration(); nodes.hasMoreElements(); line++) {
      if (nodes.nextElement() == node) {
        return line;
      }
    }
    return 0;
  }
}
