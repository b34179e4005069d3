// Stand-in for PolyScope's InsertNodeStrategy (the host, not part of this project): where a new node goes; AfterPlacementStrategy puts it at the index among the reference node's siblings.
package gui.polyscope.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.program.EntityFactory;

public interface InsertNodeStrategy
{
  void insertChild(AbstractProgramNode child, AbstractProgramNode reference, int index);

  class AfterPlacementStrategy implements InsertNodeStrategy
  {
    private final EntityFactory entityFactory;

    public AfterPlacementStrategy(EntityFactory entityFactory)
    {
      this.entityFactory = entityFactory;
    }

    public void insertChild(AbstractProgramNode child, AbstractProgramNode reference, int index)
    {
      reference.getProgramTreeModel().insertNodeInto(child, (AbstractProgramNode) reference.getParent(), index);
      child.textHasChanged();
    }
  }
}
