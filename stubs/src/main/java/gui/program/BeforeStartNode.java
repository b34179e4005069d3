// Stand-in for PolyScope's before start node (the host, not part of this project): the "BeforeStart" sequence, run once before the robot program.
package gui.program;

public class BeforeStartNode extends FolderNode {
  public BeforeStartNode() {
    setName("BeforeStart");
  }
}
