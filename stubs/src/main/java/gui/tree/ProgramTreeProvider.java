// Stand-in for PolyScope's ProgramTreeProvider (the host, not part of this project): gives the program tree widget.
package gui.tree;

import javax.swing.JTree;

public interface ProgramTreeProvider
{
  JTree getProgramTree();
}
