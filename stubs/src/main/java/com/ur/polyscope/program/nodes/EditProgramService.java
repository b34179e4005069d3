// Stand-in for PolyScope's EditProgramService (the host, not part of this project): inserts, deletes, moves and suppresses nodes of the program tree, each as one undo step; a node put in a container takes the place of its <empty> lines.
package com.ur.polyscope.program.nodes;

import gui.program.PlaceholderNode;
import gui.program.ProgramRootNode;
import gui.program.ProgramUndoRedoService;
import gui.program.SuppressedNode;

import java.util.Collections;

import javax.inject.Singleton;
import javax.swing.tree.DefaultTreeModel;

@Singleton
public class EditProgramService {
  public void insertChild(final AbstractProgramNode node, final AbstractProgramNode parent, final int index) {
    ProgramUndoRedoService.compoundChange(new Runnable() {
      public void run() {
        parent.getProgramTreeModel().insertNodeInto(node, parent, index);
        for (Object line : Collections.list(parent.children())) {
          if (line instanceof PlaceholderNode && line != node) {
            deleteNode((PlaceholderNode) line);
          }
        }
        parent.textHasChanged();
      }
    });
  }

  public void insertNodeBefore(AbstractProgramNode node, AbstractProgramNode reference) {
    AbstractProgramNode parent = (AbstractProgramNode) reference.getParent();
    insertChild(node, parent, parent.getIndex(reference));
  }

  public void insertNodeAfter(AbstractProgramNode node, AbstractProgramNode reference) {
    AbstractProgramNode parent = (AbstractProgramNode) reference.getParent();
    insertChild(node, parent, parent.getIndex(reference) + 1);
  }

  // Removes the node with its children; a selected node hands the selection to a neighbour.
  public void deleteNode(final AbstractProgramNode node) {
    final AbstractProgramNode parent = (AbstractProgramNode) node.getParent();
    if (parent == null) {
      return;
    }
    ProgramUndoRedoService.compoundChange(new Runnable() {
      public void run() {
        ProgramSelectionModel selection = selection(node);
        boolean selected = selection != null && selection.getCurrentNode() != null && node.isNodeDescendant(selection.getCurrentNode());
        int index = parent.getIndex(node);
        parent.getProgramTreeModel().removeNodeFromParent(node);
        if (selected) {
          int count = parent.getChildCount();
          selection.setSelected(count == 0 ? parent : (AbstractProgramNode) parent.getChildAt(Math.min(index, count - 1)));
        }
        parent.textHasChanged();
      }
    });
  }

  public void moveNodeUp(AbstractProgramNode node) {
    move(node, -1);
  }

  public void moveNodeDown(AbstractProgramNode node) {
    move(node, 1);
  }

  // Moves the neighbour past the node: the node stays in the tree, so it stays selected there.
  private void move(final AbstractProgramNode node, final int by) {
    final AbstractProgramNode parent = (AbstractProgramNode) node.getParent();
    final int index = parent == null ? -1 : parent.getIndex(node) + by;
    if (index < 0 || index >= parent.getChildCount()) {
      return;
    }
    ProgramUndoRedoService.compoundChange(new Runnable() {
      public void run() {
        DefaultTreeModel model = parent.getProgramTreeModel();
        AbstractProgramNode neighbour = (AbstractProgramNode) parent.getChildAt(index);
        model.removeNodeFromParent(neighbour);
        model.insertNodeInto(neighbour, parent, index - by);
        parent.textHasChanged();
      }
    });
  }

  // Wraps the node in a SuppressedNode, or unwraps a SuppressedNode; the result is selected.
  public void suppressNode(final AbstractProgramNode node) {
    final AbstractProgramNode parent = (AbstractProgramNode) node.getParent();
    if (parent == null) {
      return;
    }
    ProgramUndoRedoService.compoundChange(new Runnable() {
      public void run() {
        ProgramSelectionModel selection = selection(node);
        int index = parent.getIndex(node);
        DefaultTreeModel model = parent.getProgramTreeModel();
        model.removeNodeFromParent(node);
        AbstractProgramNode replacement = node instanceof SuppressedNode ? ((SuppressedNode) node).release() : new SuppressedNode(node);
        model.insertNodeInto(replacement, parent, index);
        if (selection != null) {
          selection.setSelected(replacement);
        }
        parent.textHasChanged();
      }
    });
  }

  private static ProgramSelectionModel selection(AbstractProgramNode node) {
    ProgramRootNode root = ProgramRootNode.get(node);
    return root == null ? null : root.getComponent(ProgramSelectionModel.class);
  }
}
