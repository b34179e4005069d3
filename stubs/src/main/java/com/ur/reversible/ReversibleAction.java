// Stand-in for PolyScope's ReversibleAction (the host, not part of this project): what happened to a change: taken into the history, undone or redone.
package com.ur.reversible;

public enum ReversibleAction {
  Consume, ConsumeNew, PostUndo, PostRedo
}
