// Stand-in for PolyScope's IconContribution (the host, not part of this project): a contribution that gives the node's tree icon.
package com.ur.polyscope.urcaps.extensions.programnodecontribution;

import javax.swing.Icon;

public interface IconContribution extends ExtendedContribution
{
  Icon getIcon(boolean undefined);
}
