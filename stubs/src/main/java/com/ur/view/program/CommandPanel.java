// Stand-in for PolyScope's CommandPanel (the host, not part of this project): a card for one kind of program node; getNode() gives the node typed; each enter redraws it.
package com.ur.view.program;

import com.ur.swing.CardPanel;

public abstract class CommandPanel<T> extends CardPanel
{
  private final Class<T> nodeType;

  protected CommandPanel(Class<T> nodeType)
  {
    this.nodeType = nodeType;
  }

  @Override
  public void enter(Object node)
  {
    super.enter(node);
    updateCard();
  }

  protected abstract void updateCard();

  @Override
  public T getNode()
  {
    return nodeType.cast(super.getNode());
  }
}
