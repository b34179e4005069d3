// Stand-in for PolyScope's ReversibleSequence (the host, not part of this project): changes undone and redone together, last first on undo.
package com.ur.reversible;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReversibleSequence implements Reversible<AbstractProgramNode>, Iterable<Reversible<AbstractProgramNode>> {
  private final List<Reversible<AbstractProgramNode>> steps = new ArrayList<Reversible<AbstractProgramNode>>();

  public void add(Reversible<AbstractProgramNode> step) {
    steps.add(step);
  }

  @Override
  public Iterator<Reversible<AbstractProgramNode>> iterator() {
    return steps.iterator();
  }

  @Override
  public AbstractProgramNode getTarget() {
    return steps.isEmpty() ? null : steps.get(steps.size() - 1).getTarget();
  }

  @Override
  public void undo() {
    for (int i = steps.size() - 1; i >= 0; i--) {
      steps.get(i).undo();
    }
  }

  @Override
  public void redo() {
    for (Reversible<AbstractProgramNode> step : steps) {
      step.redo();
    }
  }
}
