// Stand-in for PolyScope's ProgramNodeCardContribution (the host, not part of this project): a panel added to a node card, higher priority shown first.
package com.ur.polyscope.program.nodes;

import javax.swing.JComponent;

public interface ProgramNodeCardContribution {
  int getPriority();

  JComponent getContribution();
}
