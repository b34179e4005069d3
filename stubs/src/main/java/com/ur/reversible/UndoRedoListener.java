// Stand-in for PolyScope's UndoRedoListener (the host, not part of this project): told of each change taken into the history, undone or redone.
package com.ur.reversible;

public interface UndoRedoListener<T> {
  void perform(ReversibleAction action, Reversible<T> reversible);
}
