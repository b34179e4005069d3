// Stand-in for PolyScope's AddNodeActionFactory (the host, not part of this project): one action per node kind; it makes a new node (a waypoint with a unique name) and inserts it after the selected node (a waypoint, circle move or direction into a selected Move, at its end; with none, at the end of the main program; its container's <empty> lines go; a direction no Move encloses in a new MoveL), then selects it.
package com.ur.view.actions;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.EditProgramService;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.polyscope.viewfacade.naming.NamingService;
import com.ur.polyscope.visualizer.viewfacade.FeaturesLookup;
import com.ur.view.polyscope.module.programs.ProgramModule;

import gui.polyscope.DashBoard;
import gui.program.AssignmentNode;
import gui.program.CircleMoveNode;
import gui.program.CommentNode;
import gui.program.EventNode;
import gui.program.FolderNode;
import gui.program.ForceNode;
import gui.program.HaltNode;
import gui.program.IfNode;
import gui.program.LoopNode;
import gui.program.MainProgram;
import gui.program.MotionDefiningNode;
import gui.program.MoveNode;
import gui.program.PopupNode;
import gui.program.ProgramRootNode;
import gui.program.ProgramUndoRedoService;
import gui.program.ScriptNode;
import gui.program.StackNode;
import gui.program.SubProgramNode;
import gui.program.SwitchNode;
import gui.program.ThreadNode;
import gui.program.TimerNode;
import gui.program.WaitNode;
import gui.program.direction.MoveDirectionNode;
import gui.program.services.GeomFeatureReference;
import gui.program.position.WaypointNode;
import gui.program.setnode.SetNode;

import java.awt.event.ActionEvent;
import java.util.function.Supplier;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.AbstractAction;
import javax.swing.Action;

@Singleton
public class AddNodeActionFactory
{
  private final EditProgramService editProgramService;
  private final NamingService namingService;
  private final FeaturesLookup featuresLookup;

  @Inject
  public AddNodeActionFactory(EditProgramService editProgramService, NamingService namingService, FeaturesLookup featuresLookup)
  {
    this.editProgramService = editProgramService;
    this.namingService = namingService;
    this.featuresLookup = featuresLookup;
  }

  private Action add(String name, final Supplier<? extends AbstractProgramNode> maker)
  {
    AbstractAction action = new AbstractAction(name) {
      public void actionPerformed(ActionEvent e) {
        insert(maker.get());
      }
    };
    action.putValue("InternalName", "add." + name);
    return action;
  }

  public void insert(AbstractProgramNode node)
  {
    ProgramRootNode program = DashBoard.getProgram();
    if (program == null) {
      return;
    }
    ProgramSelectionModel selection = program.getComponent(ProgramSelectionModel.class);
    AbstractProgramNode selected = selection.getCurrentNode();
    MainProgram main = program.getMainProgram();
    boolean intoMain = selected == null || selected == program || selected == main;
    boolean intoMove = selected instanceof MoveNode && (node instanceof WaypointNode || node instanceof CircleMoveNode || node instanceof MoveDirectionNode);
    AbstractProgramNode added = node instanceof MoveDirectionNode && !intoMove && (intoMain || selected.getNodeOfType(MoveNode.class) == null)
        ? moveL(node) : node;
    ProgramUndoRedoService.compoundChange(() -> {
      if (intoMain) {
        editProgramService.insertChild(added, main, main.getChildCount());
      } else if (intoMove) {
        editProgramService.insertChild(added, selected, selected.getChildCount());
      } else {
        editProgramService.insertNodeAfter(added, selected);
      }
    });
    selection.setSelected(node);
  }

  // A new Move moves relative to the installation's Base feature.
  private MoveNode move()
  {
    MoveNode move = new MoveNode();
    move.setFeatureReference(new GeomFeatureReference(featuresLookup.getFeatures().get(0)));
    return move;
  }

  private MoveNode moveL(AbstractProgramNode child)
  {
    MoveNode move = move();
    move.setMotionType(MotionDefiningNode.MotionType.LINEAR_MOVE);
    move.add(child);
    return move;
  }

  public Action createAddMoveNodeAction()
  {
    return add("Move", this::move);
  }

  public Action createAddWaypointNodeAction()
  {
    return add("Waypoint", () -> {
      WaypointNode waypoint = new gui.program.EntityFactory().createWaypointNode();
      waypoint.setName(namingService.makeUniqueName(WaypointNode.class, WaypointNode.DEFAULT_NAME));
      return waypoint;
    });
  }

  public Action createAddCircleMoveNodeAction()
  {
    return add("Circle", CircleMoveNode::new);
  }

  public Action createAddMoveDirectionNodeAction()
  {
    return add("Direction", MoveDirectionNode::new);
  }

  public Action createAddWaitNodeAction()
  {
    return add("Wait", WaitNode::new);
  }

  public Action createAddSetNodeAction()
  {
    return add("Set", SetNode::new);
  }

  public Action createAddPopupNodeAction()
  {
    return add("Popup", PopupNode::new);
  }

  public Action createAddHaltNodeAction()
  {
    return add("Halt", HaltNode::new);
  }

  public Action createAddCommentNodeAction()
  {
    return add("Comment", CommentNode::new);
  }

  public Action createAddFolderNodeAction()
  {
    return add("Folder", FolderNode::new);
  }

  public Action createAddLoopNodeAction()
  {
    return add("Loop", LoopNode::new);
  }

  public Action createAddSubProgramNodeAction()
  {
    return add("SubProgram", SubProgramNode::new);
  }

  public Action createAddAssignmentNodeAction()
  {
    return add("Assignment", AssignmentNode::new);
  }

  public Action createAddIfNodeAction()
  {
    return add("If", IfNode::new);
  }

  public Action createAddScriptNodeAction()
  {
    return add("Script", ScriptNode::new);
  }

  public Action createAddEventNodeAction()
  {
    return add("Event", EventNode::new);
  }

  public Action createAddThreadNodeAction()
  {
    return add("Thread", ThreadNode::new);
  }

  public Action createAddSwitchNodeAction()
  {
    return add("Switch", SwitchNode::new);
  }

  public Action createAddTimerNodeAction()
  {
    return add("Timer", TimerNode::new);
  }

  public Action createAddSeekNodeAction()
  {
    return add("Seek", StackNode::new);
  }

  public Action createAddForceNodeAction()
  {
    return add("Force", ForceNode::new);
  }

  public Action createAddContributedProgramNodeFactoryAction(final ProgramModule.ContributableProgramNodeFactory factory)
  {
    return add(factory.getTitle(), factory::createNode);
  }
}
