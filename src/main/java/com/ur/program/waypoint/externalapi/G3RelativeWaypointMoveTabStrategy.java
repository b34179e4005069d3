/*
 * Move-tab behaviour for legacy relative waypoints. onEnter captures the latest robot joints and
 * tool as the shared fromPosition when the node has no relative from position yet. setPosition
 * later writes that from position, the new position from the robot state, and the RPC's kinematic
 * flags to the node, so onEnter must run first for the capture to apply. getShadowJPV gives the
 * joints shown as the from position and falls back to the live robot joints.
 */
package com.ur.program.waypoint.externalapi;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.move.JointPaintStrategy;
import com.ur.move.MoveTabPanel;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.view.hmc.KinematicsControllerRPC;

import gui.program.position.LegacyPosition;
import gui.program.position.LegacyWaypointNode;
import gui.program.position.WaypointNode;

import javax.inject.Inject;

public class G3RelativeWaypointMoveTabStrategy extends RelativeWaypointMoveTabStrategy {
    private final KinematicsControllerRPC rpc;

    @Inject
    public G3RelativeWaypointMoveTabStrategy(KinematicsControllerRPC rpc) {
        this.rpc = rpc;
    }

    @Override
    @CompoundProgramChange
    public void setPosition(Object o, RobotState robotState) {
        LegacyWaypointNode pn = (LegacyWaypointNode) o;
        // A null fromPosition leaves the node's existing relative from position untouched.
        if(fromPosition != null) {
            pn.setRelativeFromPosition(fromPosition);
        }
        pn.setPositionFrom(robotState);
        pn.setKinematicFlags(rpc.getKinematicFlags());
    }

    @Override
    public void onEnter(Object o, JointPaintStrategy paintJointsStrategy, MoveTabPanel moveTabPanel) {
        WaypointNode wn = (WaypointNode) o;
        if(wn.isGettingFromPosition()) {
            paintJointsStrategy.hideTargetPositions();
        } else {
            JointPositionVector shadow = wn.getRelativeFromJointPositionVector();
            if (shadow.isUndefined()) {
                RobotState robotState = RobotState.getLatestRobotState();
                fromPosition = new LegacyPosition(robotState.jointPosition, robotState.tool);
            }
        }
        moveTabPanel.showOkCancelPanel();
    }

    @Override
    public JointPositionVector getShadowJPV(Object o) {
        WaypointNode wn = (WaypointNode) o;
        if(wn.isGettingFromPosition()) {
            // In the getting-from-position state no shadow is returned, which matches onEnter
            // hiding the target positions.
            return null;
        }
        JointPositionVector result = wn.getRelativeFromJointPositionVector();
        if(result.isUndefined()) {
            RobotState robotState = RobotState.getLatestRobotState();
            result = robotState.jointPosition;
        }
        return result;
    }
}
