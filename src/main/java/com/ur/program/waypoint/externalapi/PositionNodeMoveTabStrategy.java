/*
 * Lets the move tab drive the robot to a non-relative position node. On entry it swaps both the
 * displayed TCP and the controller's TCP to the one the node references, and on exit it restores
 * the TCP that was active before. setPosition then writes the robot state and the current
 * kinematic flags into the node.
 */
package com.ur.program.waypoint.externalapi;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.move.JointPaintStrategy;
import com.ur.move.MoveTabPanel;
import com.ur.move.MoveTabPointStrategy;
import com.ur.move.MoveTabRobotModel;
import com.ur.move.viewfacade.MoveMotionDefiningNode;
import com.ur.polyscope.internaltcp.domain.TCPSettings;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.tcp.TCP;
import com.ur.polyscope.visualizer.j3dcomponent.J3DComponent;
import com.ur.view.hmc.ControllerSocketSender;
import com.ur.view.hmc.KinematicsControllerRPC;

import gui.installation.RobotInstallationLookupService;
import gui.program.position.PositionNode;
import gui.program.position.WaypointNode;

import javax.inject.Inject;

/**
 * A <code>MoveTabStrategy</code> for <code>PositionNode</code> in the program tree, allowing for moving
 * the robot to the specific positions in 3D space.
 * @see com.ur.move.MoveTabStrategy
 */
public class PositionNodeMoveTabStrategy implements MoveTabPointStrategy {
   /**
    * Supplies the kinematic flags stored alongside each captured position.
    */
   private final KinematicsControllerRPC rpc;
   private RobotInstallationLookupService robotInstallationLookupService;
   /**
    * Holds the TCP that was active before onEnter swapped it; it is non-null only while a swap is
    * in effect, so onExit restores at most once.
    */
   private TCP lastActiveTCP;
   private MoveTabRobotModel robotModel;

   @Inject
   public PositionNodeMoveTabStrategy(KinematicsControllerRPC rpc, RobotInstallationLookupService lookupService) {
      this.rpc = rpc;
      robotInstallationLookupService = lookupService;
   }

   @Override
   public boolean useStrategy(Object element) {
      // Relative position nodes are rejected, so this strategy never handles them.
      return element instanceof PositionNode && ((PositionNode) element).getPositionNodeType() != PositionNodeType.RELATIVE;
   }

   @Override
   public void onEnter(Object element, JointPaintStrategy paintJointsStrategy, MoveTabPanel moveTabPanel) {
      paintJointsStrategy.hideTargetPositions();
      moveTabPanel.showOkCancelPanel();
      MoveMotionDefiningNode node = ((PositionNode) element).getMotionDefiningNode();
      // Each link of the TCP reference chain is checked; if any is missing, no swap happens and
      // lastActiveTCP stays null, which makes onExit do nothing.
      if (node != null && node.getTcpReference() != null && node.getTcpReference().dereference() != null) {
         robotModel = moveTabPanel.getRobotModel();
         // Captured before setDisplayedTCP overwrites the display, so onExit can put it back.
         lastActiveTCP = robotInstallationLookupService.getComponent(TCPSettings.class).getActiveTCP();
         robotModel.setDisplayedTCP(node.getTcpReference().dereference());
         // Keeps the controller's TCP offset in step with the newly displayed TCP.
         ControllerSocketSender.sendSetTCPTransform(robotModel.getDisplayedTCP().getOffsetPose());
      }
   }

   @Override
   public void onExit() {
      if (lastActiveTCP != null) {
         robotModel.setDisplayedTCP(lastActiveTCP);
         ControllerSocketSender.sendSetTCPTransform(lastActiveTCP.getOffsetPose());
         // Cleared so a repeated onExit neither restores nor sends again.
         lastActiveTCP = null;
      }
   }

   @Override
   public JointPositionVector getShadowJPV(Object element) {
      return null;
   }

   @Override
   public boolean hasVisualComponent() {
      return false;
   }

   @Override
   public J3DComponent getComponent() {
      return null;
   }

   @CompoundProgramChange
   @Override
   public void setPosition(Object element, RobotState robotState) {
      // The element must be a WaypointNode here; its position and kinematic flags are written as
      // one compound program change.
      WaypointNode pn = (WaypointNode) element;
      pn.setPositionFrom(robotState);
      pn.setKinematicFlags(rpc.getKinematicFlags());
   }
}
