/*
 * Applies pose-editor requests to a position reference, with each update routed through the
 * program undo/redo aspect. handleNewPose does not change the reference itself: it packs itself,
 * the request and a join point into a closure and hands that to the aspect. The real work is in
 * the static body, reached through the closure's run method. The join-point descriptor that
 * handleNewPose needs is built once, when the class loads.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.move.PositionReference;
import com.ur.move.poseeditor.PoseEditorListener;
import com.ur.move.poseeditor.PoseRequest;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WaypointPoseEditorListener implements PoseEditorListener {

    /**
     * Set once by the constructor; may be null, which the body checks before use.
     */
    protected final PositionReference positionReference;
    /**
     * Static descriptor of the handleNewPose execution, filled by ajc$preClinit during class
     * initialization and read on every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    // The body runs through ProgramUndoRedoAspect as one compound program change
    @CompoundProgramChange
    @Override
    public void handleNewPose(PoseRequest poseRequest) {
        // Pairs the shared static descriptor with this call's target and argument.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, poseRequest);
        ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
        Object[] state = new Object[] {this, poseRequest, point};
        // The body runs only if the aspect invokes the closure's run method.
        aspect.aroundAnnotatedMethod(new WaypointPoseEditorListener$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * A request is ignored, with no error, when it is null, has no target tool pose, or the
     * listener has no reference.
     */
    static final void handleNewPose_aroundBody0(WaypointPoseEditorListener listener, PoseRequest poseRequest,
            JoinPoint point) {
        // Only accept a request that carries a target tool pose.
        //
        if (poseRequest != null && listener.positionReference != null && poseRequest.getTargetToolPose() != null) {
            // Set position
            //
            listener.positionReference.setPositionFrom(poseRequest);
        }
    }

    /**
     * Construct a new instance
     *
     * @param positionReference the reference that receives new positions
     */
    public WaypointPoseEditorListener(PositionReference positionReference) {
        this.positionReference = positionReference;
    }

    /**
     * Runs from the static initializer, so ajc$tjp_0 is set before any instance can call
     * handleNewPose.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("WaypointPoseEditorListener.java", WaypointPoseEditorListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleNewPose",
                "com.ur.program.waypoint.infrastructure.WaypointPoseEditorListener",
                "com.ur.move.poseeditor.PoseRequest", "poseRequest", "", "void"), 17);
    }
}
