// Stand-in for PolyScope's ProgramUndoRedoService (the host, not part of this project): the undo history of the loaded program: each change (or compound change) is a step from one snapshot of the tree to the next.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.reversible.Reversible;
import com.ur.reversible.ReversibleAction;
import com.ur.reversible.UndoRedoListener;

import gui.polyscope.DashBoard;
import gui.polyscope.SaveProgramService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

@Singleton
public class ProgramUndoRedoService {
  private static volatile ProgramUndoRedoService current;

  private final SaveProgramService saveProgramService;
  private final List<UndoRedoListener<AbstractProgramNode>> listeners = new CopyOnWriteArrayList<UndoRedoListener<AbstractProgramNode>>();
  private final List<Step> undoSteps = new ArrayList<Step>();
  private final List<Step> redoSteps = new ArrayList<Step>();
  private ProgramRootNode root;
  private Snapshot base;
  private int depth;
  private int ignoring;
  private AbstractProgramNode changedNode;
  private boolean restoring;

  // The tree as serialized bytes, with the host's objects it refers to.
  private static final class Snapshot {
    final List<Object> refs = new ArrayList<Object>();
    final byte[] bytes;

    Snapshot(ProgramRootNode root) {
      bytes = NodeStreams.toBytes(root, refs);
    }

    boolean same(Snapshot other) {
      if (!Arrays.equals(bytes, other.bytes) || refs.size() != other.refs.size()) {
        return false;
      }
      for (int i = 0; i < refs.size(); i++) {
        if (refs.get(i) != other.refs.get(i)) {
          return false;
        }
      }
      return true;
    }
  }

  private final class Step implements Reversible<AbstractProgramNode> {
    final Snapshot before;
    final Snapshot after;
    AbstractProgramNode target;

    Step(Snapshot before, Snapshot after, AbstractProgramNode target) {
      this.before = before;
      this.after = after;
      this.target = target;
    }

    public AbstractProgramNode getTarget() {
      return target;
    }

    public void undo() {
      ProgramUndoRedoService.this.undo();
    }

    public void redo() {
      ProgramUndoRedoService.this.redo();
    }
  }

  @Inject
  public ProgramUndoRedoService(SaveProgramService saveProgramService) {
    this.saveProgramService = saveProgramService;
    current = this;
    reset(DashBoard.getProgram());
    DashBoard.addProgramChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        reset(DashBoard.getProgram());
        saveProgramService.setChanges(false);
      }
    });
  }

  // A new program: no history, the tree as it is now is the start.
  private synchronized void reset(ProgramRootNode program) {
    root = program;
    base = program == null ? null : new Snapshot(program);
    undoSteps.clear();
    redoSteps.clear();
    depth = 0;
    ignoring = 0;
    changedNode = null;
  }

  // Told by a node of its program that a value changed.
  public static void programChanged(AbstractProgramNode node) {
    ProgramUndoRedoService service = current;
    if (service != null) {
      service.changed(node);
    }
  }

  // Runs the change as one undo step (nested ones join the outer one).
  public static void compoundChange(Runnable change) {
    ProgramUndoRedoService service = current;
    if (service == null) {
      change.run();
      return;
    }
    service.begin(false);
    try {
      change.run();
    } finally {
      service.end(false);
    }
  }

  public static ProgramUndoRedoService getCurrent() {
    return current;
  }

  public synchronized void begin(boolean ignore) {
    if (ignore) {
      ignoring++;
    } else {
      depth++;
    }
  }

  public void end(boolean ignore) {
    synchronized (this) {
      if (ignore) {
        ignoring--;
      } else {
        depth--;
      }
      if (depth > 0 || ignoring > 0) {
        return;
      }
      if (ignore && root != null) {
        base = new Snapshot(root);
        changedNode = null;
        return;
      }
    }
    commit();
  }

  private synchronized void changed(AbstractProgramNode node) {
    if (restoring || root == null || ProgramRootNode.get(node) != root) {
      return;
    }
    changedNode = node;
    if (depth == 0 && ignoring == 0) {
      commit();
    }
  }

  private void commit() {
    Step step;
    synchronized (this) {
      if (changedNode == null) {
        return;
      }
      Snapshot now = new Snapshot(root);
      AbstractProgramNode target = changedNode;
      changedNode = null;
      if (now.same(base)) {
        return;
      }
      step = new Step(base, now, target);
      undoSteps.add(step);
      redoSteps.clear();
      base = now;
    }
    saveProgramService.setChanges(true);
    tell(ReversibleAction.ConsumeNew, step);
  }

  public void undo() {
    Step step;
    synchronized (this) {
      if (undoSteps.isEmpty()) {
        return;
      }
      step = undoSteps.remove(undoSteps.size() - 1);
      redoSteps.add(step);
      restore(step, step.before);
    }
    saveProgramService.setChanges(true);
    tell(ReversibleAction.PostUndo, step);
  }

  public void redo() {
    Step step;
    synchronized (this) {
      if (redoSteps.isEmpty()) {
        return;
      }
      step = redoSteps.remove(redoSteps.size() - 1);
      undoSteps.add(step);
      restore(step, step.after);
    }
    saveProgramService.setChanges(true);
    tell(ReversibleAction.PostRedo, step);
  }

  // Puts the snapshot's children under the program's root and selects the node at the place selected before.
  private void restore(Step step, Snapshot snapshot) {
    ProgramSelectionModel selection = root.getComponent(ProgramSelectionModel.class);
    List<Integer> path = new ArrayList<Integer>();
    for (TreeNode node = selection.getCurrentNode(); node != null && node.getParent() != null; node = node.getParent()) {
      path.add(0, node.getParent().getIndex(node));
    }
    ProgramRootNode copy = (ProgramRootNode) NodeStreams.fromBytes(snapshot.bytes, snapshot.refs);
    restoring = true;
    try {
      root.removeAllChildren();
      while (copy.getChildCount() > 0) {
        root.add((MutableTreeNode) copy.getChildAt(0));
      }
      root.getProgramTreeModel().reload();
      AbstractProgramNode selected = root;
      for (int index : path) {
        if (index < 0 || index >= selected.getChildCount()) {
          break;
        }
        selected = (AbstractProgramNode) selected.getChildAt(index);
      }
      selection.setSelected(selected);
      step.target = selected;
      base = snapshot;
    } finally {
      restoring = false;
    }
  }

  public void addListener(UndoRedoListener<AbstractProgramNode> listener) {
    listeners.add(listener);
  }

  private void tell(ReversibleAction action, Step step) {
    for (UndoRedoListener<AbstractProgramNode> listener : listeners) {
      listener.perform(action, step);
    }
  }
}
