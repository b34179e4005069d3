// Stand-in for PolyScope's UpdateExecutionFlowComponent (the host, not part of this project): after a change to how the program moves (stop/blend, speed), redraws the node in the program tree.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class UpdateExecutionFlowComponent {
  public static void updateExecutionFlow(AbstractProgramNode node) {
    if (node != null) {
      node.textHasChanged();
    }
  }
}
