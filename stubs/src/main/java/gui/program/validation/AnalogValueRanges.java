// Stand-in for PolyScope's analog I/O validators (the host, not part of this project): current 4-20 mA, potential 0-10 V.
package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

class AnalogValueRanges {
  AutoCorrectionValidator getElectricalCurrentValidator() {
    return new NumberRange("Current", 4, true, 20, "mA");
  }

  AutoCorrectionValidator getElectricalPotentialValidator() {
    return new NumberRange("Potential", 0, true, 10, "V");
  }
}
