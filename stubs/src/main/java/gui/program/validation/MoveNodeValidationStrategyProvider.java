// Stand-in for PolyScope's MoveNodeValidationStrategyProvider (the host, not part of this project): the speed, acceleration and blend radius ranges of a Move node.
package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

import javax.inject.Inject;

public class MoveNodeValidationStrategyProvider {
  private final SpeedValidationStrategyProvider speed;
  private final AccelerationValidationStrategyProvider acceleration;

  @Inject
  public MoveNodeValidationStrategyProvider(SpeedValidationStrategyProvider speed, AccelerationValidationStrategyProvider acceleration) {
    this.speed = speed;
    this.acceleration = acceleration;
  }

  public AutoCorrectionValidator getCartesianJointSpeedLimitValidator() {
    return speed.getCartesianJointSpeedLimitValidator();
  }

  public AutoCorrectionValidator getJointSpeedLimitValidator() {
    return speed.getJointSpeedLimitValidator();
  }

  public AutoCorrectionValidator getCartesianJointAccelerationLimitValidator() {
    return acceleration.getCartesianJointAccelerationLimitValidator();
  }

  public AutoCorrectionValidator getJointAccelerationLimitValidator() {
    return acceleration.getJointAccelerationLimitValidator();
  }

  public AutoCorrectionValidator getBlendRadiusValidator() {
    return new NumberRange("Blend radius", 0, true, 2000, "mm");
  }
}
