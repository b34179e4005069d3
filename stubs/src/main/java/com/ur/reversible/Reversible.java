// Stand-in for PolyScope's Reversible (the host, not part of this project): a change that can be undone and redone, and the object it changed.
package com.ur.reversible;

public interface Reversible<T> {
  T getTarget();

  void undo();

  void redo();
}
