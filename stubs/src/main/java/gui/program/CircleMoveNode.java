// Stand-in for PolyScope's CircleMoveNode (the host, not part of this project): a MoveCircle node (via and end waypoints as children) and its orientation mode.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;

import gui.commandpanels.CircleMoveCard;

public class CircleMoveNode extends AbstractProgramNode {
  public enum OrientationMode { FIXED, UNCONSTRAINED }

  private OrientationMode orientationMode = OrientationMode.FIXED;

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return CircleMoveCard.class;
  }

  public OrientationMode getOrientationMode() {
    return orientationMode;
  }

  public void setOrientationMode(OrientationMode orientationMode) {
    this.orientationMode = orientationMode;
    changed();
  }

  @Override
  public String toString() {
    return "MoveCircle";
  }
}
