// Stand-in for PolyScope's WaitNodeValidationStrategyProvider (the host, not part of this project): the wait time (s), analog input (4-20 mA, 0-10 V) and register (any number) ranges of a Wait node.
package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

public class WaitNodeValidationStrategyProvider {
  private final AnalogValueRanges ranges = new AnalogValueRanges();

  public AutoCorrectionValidator getWaitTimeValidator() {
    return new NumberRange("Wait time", 0, true, 24 * 3600, "s");
  }

  public AutoCorrectionValidator getNumberValidator() {
    return new NumberRange("Value", -Double.MAX_VALUE, true, Double.MAX_VALUE, "");
  }

  public AutoCorrectionValidator getElectricalCurrentValidator() {
    return ranges.getElectricalCurrentValidator();
  }

  public AutoCorrectionValidator getElectricalPotentialValidator() {
    return ranges.getElectricalPotentialValidator();
  }
}
