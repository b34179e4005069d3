// Stand-in for PolyScope's ShowingToolTipListener (the host, not part of this project): told when the play tool tip is skipped.
package com.ur.polyscope.program.control;

public interface ShowingToolTipListener {
  void toolTipSkipped();
}
