// Stand-in for PolyScope's EditProgramActionFactory (the host, not part of this project): the program tree toolbar's actions (with placeholder icons); each acts on the selected node of the loaded program.
package com.ur.view.actions;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.resources.ImageResource;
import com.ur.view.action.ExpandTreeAction;

import gui.polyscope.DashBoard;
import gui.program.ProgramRootNode;
import gui.program.ProgramUndoRedoService;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.AbstractAction;
import javax.swing.Action;

@Singleton
public class EditProgramActionFactory
{
  private final EditProgramService editProgramService;
  private final ProgramUndoRedoService undoRedoService;
  private AbstractProgramNode clipboard;

  @Inject
  public EditProgramActionFactory(EditProgramService editProgramService, ProgramUndoRedoService undoRedoService)
  {
    this.editProgramService = editProgramService;
    this.undoRedoService = undoRedoService;
  }

  // A toolbar action: shown as its placeholder icon, known by its internal name.
  private abstract static class ToolAction extends AbstractAction
  {
    ToolAction(String name)
    {
      super(null, ImageResource.icon(name, 24, 24));
      putValue("InternalName", name);
    }
  }

  private abstract static class NodeAction extends ToolAction
  {
    NodeAction(String name)
    {
      super(name);
    }

    public void actionPerformed(ActionEvent e)
    {
      ProgramRootNode program = DashBoard.getProgram();
      AbstractProgramNode node = program == null ? null : program.getComponent(ProgramSelectionModel.class).getCurrentNode();
      if (node != null) {
        perform(node);
      }
    }

    abstract void perform(AbstractProgramNode node);
  }

  public Action createMoveNodeUpAction()
  {
    return new NodeAction("moveNodeUp") {
      void perform(AbstractProgramNode node) {
        editProgramService.moveNodeUp(node);
      }
    };
  }

  public Action createMoveNodeDownAction()
  {
    return new NodeAction("moveNodeDown") {
      void perform(AbstractProgramNode node) {
        editProgramService.moveNodeDown(node);
      }
    };
  }

  public Action createUndoProgramAction()
  {
    return new ToolAction("undo") {
      public void actionPerformed(ActionEvent e) {
        undoRedoService.undo();
      }
    };
  }

  public Action createRedoProgramAction()
  {
    return new ToolAction("redo") {
      public void actionPerformed(ActionEvent e) {
        undoRedoService.redo();
      }
    };
  }

  public Action createCutProgramNodeAction()
  {
    return new NodeAction("cut") {
      void perform(AbstractProgramNode node) {
        clipboard = node.copy();
        editProgramService.deleteNode(node);
      }
    };
  }

  public Action createCopyProgramNodeAction()
  {
    return new NodeAction("copy") {
      void perform(AbstractProgramNode node) {
        clipboard = node.copy();
      }
    };
  }

  public Action createPasteProgramNodeAction()
  {
    return new NodeAction("paste") {
      void perform(AbstractProgramNode node) {
        if (clipboard != null) {
          editProgramService.insertNodeAfter(clipboard.copy(), node);
        }
      }
    };
  }

  public Action createDeleteProgramNodeAction()
  {
    return new NodeAction("delete") {
      void perform(AbstractProgramNode node) {
        editProgramService.deleteNode(node);
      }
    };
  }

  public Action createSuppressProgramNodeAction()
  {
    return new NodeAction("suppress") {
      void perform(AbstractProgramNode node) {
        editProgramService.suppressNode(node);
      }
    };
  }

  public Action createExpandTreeViewAction()
  {
    return new ExpandTreeAction("expandTree");
  }
}
