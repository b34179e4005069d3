// Stand-in for PolyScope's AccelerationValidationStrategyProvider (the host, not part of this project): the tool acceleration (mm/s²) and joint acceleration (deg/s²) ranges.
package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

public class AccelerationValidationStrategyProvider {
  public AutoCorrectionValidator getCartesianJointAccelerationLimitValidator() {
    return new NumberRange("Tool acceleration", 0, false, 15000, "mm/s²");
  }

  public AutoCorrectionValidator getJointAccelerationLimitValidator() {
    return new NumberRange("Joint acceleration", 0, false, 2291, "°/s²");
  }
}
