// Stand-in for PolyScope's IEditPoseListener (the host, not part of this project): told when the operator asks to edit a pose.
package gui.commandpanels;

public interface IEditPoseListener {
  void handlePoseEdit();
}
