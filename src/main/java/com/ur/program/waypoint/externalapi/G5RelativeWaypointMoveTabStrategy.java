/*
 * Records the robot's current pose into a program position node for a relative waypoint, and picks
 * the joint vector to draw as a shadow. setPosition and onEnter both build a MeasuredPosition from
 * the robot state's joints, its TCP offset turned into a 3D transform, and the calibration from
 * the provider. onEnter may store the current pose in the inherited fromPosition field, which
 * setPosition later passes to a waypoint node; for that pose to be used, onEnter must run first.
 */
package com.ur.program.waypoint.externalapi;

import com.ur.lang.react.Recipe;
import com.ur.monitor.RobotState;
import com.ur.monitor.Source;
import com.ur.monitor.model.JointPositionVector;
import com.ur.move.JointPaintStrategy;
import com.ur.move.MoveTabPanel;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;
import com.ur.view.hmc.KinematicsControllerRPC;

import gui.program.position.MeasuredPosition;
import gui.program.position.MeasuredWaypointNode;
import gui.program.position.PositionNode;
import gui.program.position.WaypointNode;

import javax.inject.Inject;
import javax.inject.Provider;

public class G5RelativeWaypointMoveTabStrategy extends RelativeWaypointMoveTabStrategy {
    private final Provider<KinematicsCalibration> calibrationProvider;
    private final KinematicsControllerRPC rpc;

    @Inject
    public G5RelativeWaypointMoveTabStrategy(@Source(KinematicsCalibration.class) Recipe<KinematicsCalibration> calibrationRecipe,
                                             KinematicsControllerRPC rpc) {
        // get() is called at each recording rather than once here, so each recorded position takes
        // whatever calibration the provider supplies at that moment.
        this.calibrationProvider = calibrationRecipe.lastProvider();
        this.rpc = rpc;
    }

    @Override
    @CompoundProgramChange
    public void setPosition(Object o, RobotState robotState) {
        PositionNode pn = (PositionNode) o;
        if(pn instanceof WaypointNode) {
            WaypointNode wn = (WaypointNode)pn;
            // fromPosition is null until onEnter captures one; while it is null, the node's
            // existing relative-from position is left unchanged.
            if(fromPosition != null) {
                wn.setRelativeFromPosition(fromPosition);
            }
        }
        // Nodes that are not waypoints skip the step above but still get the position and the
        // kinematic flags.
        pn.setPosition(new MeasuredPosition(robotState.jointPosition,
                Pose6dTransformUtils.getTransform3D(robotState.tcpOffset),
                calibrationProvider.get()));
        pn.setKinematicFlags(rpc.getKinematicFlags());
    }

    @Override
    public void onEnter(Object o, JointPaintStrategy paintJointsStrategy, MoveTabPanel moveTabPanel) {
        // The cast throws unless the object is a WaypointNode.
        WaypointNode wn = (WaypointNode) o;
        if(wn.isGettingFromPosition()) {
            paintJointsStrategy.hideTargetPositions();
        }
        else {
            JointPositionVector shadow = wn.getRelativeFromJointPositionVector();
            // The live pose becomes fromPosition only when the node has no from joint vector yet,
            // so a stored one is never overwritten on entry.
            if(shadow.isUndefined()) {
                RobotState robotState = RobotState.getLatestRobotState();
                fromPosition = new MeasuredPosition(robotState.jointPosition, Pose6dTransformUtils.getTransform3D(robotState.tcpOffset),
                        calibrationProvider.get());
            }
        }
        moveTabPanel.showOkCancelPanel();
    }

    @Override
    public JointPositionVector getShadowJPV(Object o) {
        MeasuredWaypointNode wn = (MeasuredWaypointNode) o;
        if(wn.isGettingFromPosition()) {
            // A null result means no shadow is drawn while the from position is being taught.
            return null;
        }
        JointPositionVector result = wn.getActualFromJointPositionVector();
        // Without a stored from vector, the shadow falls back to the latest robot joints.
        if(result.isUndefined()) {
            RobotState robotState = RobotState.getLatestRobotState();
            result = robotState.jointPosition;
        }
        return result;
    }
}
