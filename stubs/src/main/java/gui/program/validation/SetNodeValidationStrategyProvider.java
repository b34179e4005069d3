// Stand-in for PolyScope's SetNodeValidationStrategyProvider (the host, not part of this project): the analog output ranges (4-20 mA, 0-10 V) of a Set node.
package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

public class SetNodeValidationStrategyProvider {
  private final AnalogValueRanges ranges = new AnalogValueRanges();

  public AutoCorrectionValidator getElectricalCurrentValidator() {
    return ranges.getElectricalCurrentValidator();
  }

  public AutoCorrectionValidator getElectricalPotentialValidator() {
    return ranges.getElectricalPotentialValidator();
  }
}
