// Stand-in for PolyScope's ProgramLookupService (the host, not part of this project): the loaded program (from DashBoard) and its selected node.
package gui.installation.services;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;

import gui.polyscope.DashBoard;
import gui.program.ProgramRootNode;

import javax.inject.Singleton;

@Singleton
public class ProgramLookupService
{
  public ProgramRootNode getProgramRootNode()
  {
    return DashBoard.getProgram();
  }

  public AbstractProgramNode getSelectedNode()
  {
    ProgramRootNode program = DashBoard.getProgram();
    return program == null ? null : program.getComponent(ProgramSelectionModel.class).getCurrentNode();
  }
}
