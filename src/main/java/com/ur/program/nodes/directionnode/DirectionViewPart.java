/*
 * Contract for a card section that exposes a panel and refreshes it from the node a NodeProvider
 * supplies.
 */
package com.ur.program.nodes.directionnode;

import com.ur.util.Optional;

import gui.program.direction.MoveDirectionNode;

import javax.swing.JPanel;

public interface DirectionViewPart {
 
  interface NodeProvider {
    Optional<MoveDirectionNode> getDirectionNode();
  }

  JPanel getPanel();
  void update();
  
}
