// Stand-in for PolyScope's ProgramFactorySite (the host, not part of this project): a place that offers contributed program node factories to the user.
package gui.polyscope.program;

import com.ur.view.polyscope.module.programs.ProgramModule;

public interface ProgramFactorySite
{
  void addProgramNodeFactory(ProgramModule.ContributableProgramNodeFactory factory);
}
