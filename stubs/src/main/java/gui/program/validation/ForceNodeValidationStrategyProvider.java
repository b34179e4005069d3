// Stand-in for PolyScope's ForceNodeValidationStrategyProvider (the host, not part of this project): the force (N), torque (Nm), deviation limit (mm, deg) and speed limit (mm/s, deg/s) ranges of a Force node.
package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

public class ForceNodeValidationStrategyProvider {
  public AutoCorrectionValidator getForceValidator() {
    return new NumberRange("Force", -150, true, 150, "N");
  }

  public AutoCorrectionValidator getTorqueValidator() {
    return new NumberRange("Torque", -15, true, 15, "Nm");
  }

  public AutoCorrectionValidator getLimitValidator() {
    return new NumberRange("Deviation limit", 0, true, 1000, "mm");
  }

  public AutoCorrectionValidator getRotationValidator() {
    return new NumberRange("Rotation limit", 0, true, 180, "°");
  }

  public AutoCorrectionValidator getLimitSpeedValidator() {
    return new NumberRange("Speed limit", 0, true, 1000, "mm/s");
  }

  public AutoCorrectionValidator getRotationSpeedValidator() {
    return new NumberRange("Rotation speed limit", 0, true, 180, "°/s");
  }
}
