// Stand-in for PolyScope's ProgramTreeNodeRenderer (the host, not part of this project): gives the icon and text of the program tree rows it supports.
package com.ur.polyscope.program.commandview;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import javax.swing.Icon;

public interface ProgramTreeNodeRenderer {
  boolean isSupported(AbstractProgramNode node);

  Icon getIcon(AbstractProgramNode node, boolean isNodeDefined);

  String getText(AbstractProgramNode node, boolean isNodeDefined);
}
