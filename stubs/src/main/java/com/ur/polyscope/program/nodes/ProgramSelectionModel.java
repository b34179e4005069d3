// Stand-in for PolyScope's ProgramSelectionModel (the host, not part of this project): the selected node of a program; tells its listeners when it changes.
package com.ur.polyscope.program.nodes;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ProgramSelectionModel {
  private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();
  private AbstractProgramNode currentNode;

  public AbstractProgramNode getCurrentNode() {
    return currentNode;
  }

  public void setSelected(AbstractProgramNode node) {
    if (node == currentNode) {
      return;
    }
    currentNode = node;
    for (ChangeListener listener : listeners) {
      listener.stateChanged(new ChangeEvent(this));
    }
  }

  public void addChangeListener(ChangeListener listener) {
    listeners.add(listener);
  }
}
