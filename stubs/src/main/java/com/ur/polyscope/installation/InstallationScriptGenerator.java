// Stand-in for PolyScope's InstallationScriptGenerator (the host, not part of this project): an installation node that writes script, so a script error can point at it.
package com.ur.polyscope.installation;

import javax.swing.tree.TreeNode;

public interface InstallationScriptGenerator
{
  TreeNode getInstallationNode();
}
