// Stand-in for PolyScope's ResolveView (the host, not part of this project): finds the card class of a program node and makes the cards it knows.
package com.ur.polyscope.program.commandview;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;

import java.util.Map;

public interface ResolveView {
  boolean hasView(AbstractProgramNode node);

  Class<? extends CardPanel> getViewClass(AbstractProgramNode node);

  Map<Class<? extends CardPanel>, CardPanel> getSupportedPanels();
}
