// Stand-in for PolyScope's ProgramNodeInsertState (the host, not part of this project): whether the tree is in a node-insert state that vetoes showing nodes as undefined.
package gui.polyscope.program;

import javax.inject.Singleton;

@Singleton
public class ProgramNodeInsertState
{
  private boolean undefinedVetoed;

  public boolean isUndefinedVetoed()
  {
    return undefinedVetoed;
  }
}
