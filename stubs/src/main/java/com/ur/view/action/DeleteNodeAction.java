// Stand-in for PolyScope's DeleteNodeAction (the host, not part of this project): deletes a node from the program tree.
package com.ur.view.action;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;

import javax.inject.Inject;

public class DeleteNodeAction
{
  private final EditProgramService editProgramService;

  @Inject
  public DeleteNodeAction(EditProgramService editProgramService)
  {
    this.editProgramService = editProgramService;
  }

  public void execute(AbstractProgramNode node)
  {
    editProgramService.deleteNode(node);
  }
}
