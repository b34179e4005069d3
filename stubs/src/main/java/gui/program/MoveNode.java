// Stand-in for PolyScope's MoveNode (the host, not part of this project): a Move node (MoveJ, MoveL, MoveP) and whether its waypoints are poses or joint angles.
package gui.program;

import com.ur.polyscope.program.nodes.move.PositionType;
import com.ur.swing.CardPanel;

import gui.commandpanels.MoveCard;

public class MoveNode extends MotionDefiningNode {
  private PositionType positionType = PositionType.CARTESIAN_POSE;

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return MoveCard.class;
  }

  public PositionType getPositionType() {
    return positionType;
  }

  public void setPositionType(PositionType positionType) {
    this.positionType = positionType;
    changed();
  }

  @Override
  public String toString() {
    return isJointMove() ? "MoveJ" : isProcessMove() ? "MoveP" : "MoveL";
  }
}
