package com.ur.program.waypoint.externalapi;

import com.ur.move.MoveTabPointStrategy;
import com.ur.move.Position;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.visualizer.j3dcomponent.J3DComponent;

import gui.program.position.WaypointNode;

/**
 * A <code>MoveTabStrategy</code> for <code>WaypointNode</code> in the program tree, allowing for moving
 * the robot to the specific positions in 3D space.
 * @see com.ur.move.MoveTabStrategy
 */
public abstract class RelativeWaypointMoveTabStrategy implements MoveTabPointStrategy {
   Position fromPosition = null;

   public RelativeWaypointMoveTabStrategy() {
   }

   @Override
   public boolean useStrategy(Object element) {
      return element instanceof WaypointNode && ((WaypointNode) element).getPositionNodeType() == PositionNodeType.RELATIVE;
   }

   @Override
   public void onExit() {
      fromPosition = null;
   }

   @Override
   public boolean hasVisualComponent() {
      return false;
   }

   @Override
   public J3DComponent getComponent() {
      return null;
   }
}
