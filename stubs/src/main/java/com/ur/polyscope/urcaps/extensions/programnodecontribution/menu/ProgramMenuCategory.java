// Stand-in for PolyScope's ProgramMenuCategory (the host, not part of this project): a contribution that says in which add-node section the node goes.
package com.ur.polyscope.urcaps.extensions.programnodecontribution.menu;

import com.ur.polyscope.urcaps.extensions.programnodecontribution.ExtendedContribution;

public interface ProgramMenuCategory extends ExtendedContribution
{
  enum ProgramMenu
  {
    BASIC, ADVANCED, TEMPLATES
  }

  ProgramMenu getProgramMenu();
}
