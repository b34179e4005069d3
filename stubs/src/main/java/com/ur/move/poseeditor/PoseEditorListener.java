// Stand-in for PolyScope's PoseEditorListener (the host, not part of this project): told the pose the operator entered in the pose editor.
package com.ur.move.poseeditor;

public interface PoseEditorListener {
  void handleNewPose(PoseRequest poseRequest);
}
