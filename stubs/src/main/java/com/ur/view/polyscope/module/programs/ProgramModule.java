// Stand-in for PolyScope's ProgramModule (the host, not part of this project): a module that contributes program node factories (URCaps and the host's own).
package com.ur.view.polyscope.module.programs;

import gui.program.ContributableProgramNode;

public interface ProgramModule
{
  interface ContributableProgramNodeFactory
  {
    String getTitle();

    boolean isDeprecated();

    boolean isNonUserInsertable();

    boolean isThirdParty();

    ContributableProgramNode createNode();
  }
}
