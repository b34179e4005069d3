// Stand-in for PolyScope's MoveDirectionNode (the host, not part of this project): a Direction node: fixed direction or expression, own feature or the move's, own tool speed/acceleration or the move's.
package gui.program.direction;

import com.ur.swing.CardPanel;
import com.ur.util.Optional;
import com.ur.view.domain.program.expression.ExpressionBranchNode;

import gui.commandpanels.MoveDirectionCard;
import gui.program.DirectionNode;
import gui.program.MotionDefiningNode;
import gui.program.services.GeomFeatureReferenceBase;

import java.io.Serializable;

public class MoveDirectionNode extends DirectionNode {
  public static class ToolMotionParams implements Serializable {
    public final double speed;
    public final double accel;

    public ToolMotionParams(double speed, double accel) {
      this.speed = speed;
      this.accel = accel;
    }
  }

  private DirectionsLookup.Direction selectedDirection = DirectionsLookup.Direction.XPlus;
  private ExpressionBranchNode expression;
  private GeomFeatureReferenceBase featureReference;
  private ToolMotionParams toolMotionParams;

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return MoveDirectionCard.class;
  }

  private static <T> Optional<T> optional(T value) {
    return value == null ? Optional.<T>empty() : Optional.of(value);
  }

  public Optional<DirectionsLookup.Direction> getSelectedDirection() {
    return optional(selectedDirection);
  }

  // A fixed direction replaces the expression.
  public void setDirectionCompound(Optional<DirectionsLookup.Direction> direction) {
    selectedDirection = direction.isPresent() ? direction.get() : null;
    expression = null;
    changed();
  }

  public Optional<ExpressionBranchNode> getExpression() {
    return optional(expression);
  }

  // An expression replaces the fixed direction.
  public void setExpressionCompound(Optional<ExpressionBranchNode> expression) {
    this.expression = expression.isPresent() ? expression.get() : null;
    selectedDirection = null;
    changed();
  }

  public Optional<GeomFeatureReferenceBase> getFeatureReference() {
    return optional(featureReference);
  }

  public void setFeatureReference(Optional<GeomFeatureReferenceBase> featureReference) {
    this.featureReference = featureReference.isPresent() ? featureReference.get() : null;
    changed();
  }

  public Optional<ToolMotionParams> getToolMotionParams() {
    return optional(toolMotionParams);
  }

  public void setToolMotionParams(Optional<ToolMotionParams> toolMotionParams) {
    this.toolMotionParams = toolMotionParams.isPresent() ? toolMotionParams.get() : null;
    changed();
  }

  // Own tool speed and acceleration, else the enclosing move's (m/s, m/s²).
  public ToolMotionParams resolveToolMotionParams() {
    if (toolMotionParams != null) {
      return toolMotionParams;
    }
    MotionDefiningNode move = (MotionDefiningNode) getNodeOfType(MotionDefiningNode.class);
    return move == null ? new ToolMotionParams(0.25, 1.2) : new ToolMotionParams(move.getSpeed(), move.getAcceleration());
  }

  @Override
  public boolean isUndefined() {
    return selectedDirection == null && expression == null || super.isUndefined();
  }

  @Override
  public String toString() {
    return "Direction: " + (selectedDirection != null ? selectedDirection.label : String.valueOf(expression));
  }
}
