// Stand-in for PolyScope's G3MinimumPulseTimeValidator (the host, not part of this project): a G3 controller cycle is 8 ms (125 Hz).
package com.ur.view.io.externalapi;

public class G3MinimumPulseTimeValidator extends MinimumPulseTimeValidator {
  public G3MinimumPulseTimeValidator() {
    super(0.008);
  }
}
