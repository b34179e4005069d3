// Stand-in for PolyScope's ContributableProgramNode (the host, not part of this project): a node contributed by a module or URCap, with its contribution and title.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.polyscope.contribution.Contribution;

public class ContributableProgramNode extends AbstractProgramNode {
  private final Contribution contribution;
  private final String title;

  public ContributableProgramNode(Contribution contribution, String title) {
    this.contribution = contribution;
    this.title = title;
  }

  public Contribution getContribution() {
    return contribution == null ? new Contribution(null) : contribution;
  }

  @Override
  public String toString() {
    return title;
  }
}
