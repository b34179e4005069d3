// Stand-in for PolyScope's PoseEditorPanel (the host, not part of this project): the pose editor screen (one); keeps what it was shown for and hands the entered pose to the listener.
package com.ur.move.poseeditor;

import com.ur.move.PositionReference;

import javax.inject.Singleton;
import javax.swing.JPanel;

@Singleton
public class PoseEditorPanel extends JPanel {
  private PositionReference positionReference;
  private PoseEditorListener listener;
  private Object returnTo;

  public void show(PositionReference positionReference, PoseEditorListener listener, Object returnTo) {
    this.positionReference = positionReference;
    this.listener = listener;
    this.returnTo = returnTo;
  }

  public PositionReference getPositionReference() {
    return positionReference;
  }

  // The operator's OK with the entered pose.
  public void submit(PoseRequest poseRequest) {
    listener.handleNewPose(poseRequest);
  }
}
