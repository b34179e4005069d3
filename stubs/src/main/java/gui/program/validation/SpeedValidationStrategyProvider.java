// Stand-in for PolyScope's SpeedValidationStrategyProvider (the host, not part of this project): the tool speed (mm/s) and joint speed (deg/s) ranges.
package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

public class SpeedValidationStrategyProvider {
  public AutoCorrectionValidator getCartesianJointSpeedLimitValidator() {
    return new NumberRange("Tool speed", 0, false, 3000, "mm/s");
  }

  public AutoCorrectionValidator getJointSpeedLimitValidator() {
    return new NumberRange("Joint speed", 0, false, 191, "°/s");
  }
}
