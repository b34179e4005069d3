// Stand-in for PolyScope's StackNode (the host, not part of this project): a Seek node (stack or destack): expression, item thickness, speed, acceleration and sequences; new seek card until its type is picked.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.gui.textfield.ExpressionNodeProperty;

import gui.commandpanels.wizards.NewSeekCard;
import gui.commandpanels.wizards.SeekCard;

public class StackNode extends AbstractProgramNode implements ExpressionNodeProperty, SpeedValueNode, AccelerationValueNode {
  public enum Type { UNDEFINED, STACK, DESTACK }

  private Type type = Type.UNDEFINED;
  private ExpressionBranchNode expression;
  private double itemThickness;
  private double speed;
  private double acceleration;
  private boolean hasBeforeStartSequence;
  private boolean hasAfterEndSequence;

  public StackNode() {
    resetToDefaults();
  }

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return type == Type.UNDEFINED ? NewSeekCard.class : SeekCard.class;
  }

  public Type getType() {
    return type;
  }

  public void setType(Type type) {
    this.type = type;
    changed();
  }

  // Tool speed 50 mm/s, acceleration 500 mm/s², item thickness 5 mm.
  public void resetToDefaults() {
    speed = 0.05;
    acceleration = 0.5;
    itemThickness = 0.005;
    changed();
  }

  public boolean isCartesianMotion() {
    return true;
  }

  public ExpressionBranchNode getExpression() {
    return expression;
  }

  public void setExpression(ExpressionBranchNode expression) {
    this.expression = expression;
    changed();
  }

  public double getItemThickness() {
    return itemThickness;
  }

  public void setItemThickness(double itemThickness) {
    this.itemThickness = itemThickness;
    changed();
  }

  public double getSpeed() {
    return speed;
  }

  public void setSpeed(double speed) {
    this.speed = speed;
    changed();
  }

  public double getAcceleration() {
    return acceleration;
  }

  public void setAcceleration(double acceleration) {
    this.acceleration = acceleration;
    changed();
  }

  public boolean getHasBeforeStartSequence() {
    return hasBeforeStartSequence;
  }

  public void setHasBeforeStartSequence(boolean hasBeforeStartSequence) {
    this.hasBeforeStartSequence = hasBeforeStartSequence;
    changed();
  }

  public boolean getHasAfterEndSequence() {
    return hasAfterEndSequence;
  }

  public void setHasAfterEndSequence(boolean hasAfterEndSequence) {
    this.hasAfterEndSequence = hasAfterEndSequence;
    changed();
  }

  @Override
  public boolean isUndefined() {
    return type == Type.UNDEFINED || expression == null || super.isUndefined();
  }

  @Override
  public String toString() {
    return type == Type.DESTACK ? "Destack" : type == Type.STACK ? "Stack" : "Seek";
  }
}
