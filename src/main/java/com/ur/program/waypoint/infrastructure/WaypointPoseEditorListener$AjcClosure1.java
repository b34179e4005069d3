/*
 * Passes the state saved by handleNewPose, listener, pose request and join point, back into the
 * static pose-handling body so the around aspect can resume it.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.move.poseeditor.PoseRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WaypointPoseEditorListener$AjcClosure1 extends AroundClosure
{
    public WaypointPoseEditorListener$AjcClosure1(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        // The slot order must match the array built in handleNewPose; the body returns void, so
        // run yields null.
        WaypointPoseEditorListener.handleNewPose_aroundBody0((WaypointPoseEditorListener)state[0], (PoseRequest)state[1], (JoinPoint)state[2]);

        return null;
    }
}
