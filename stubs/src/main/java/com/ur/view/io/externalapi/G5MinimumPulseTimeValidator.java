// Stand-in for PolyScope's G5MinimumPulseTimeValidator (the host, not part of this project): a G5 controller cycle is 2 ms (500 Hz).
package com.ur.view.io.externalapi;

public class G5MinimumPulseTimeValidator extends MinimumPulseTimeValidator {
  public G5MinimumPulseTimeValidator() {
    super(0.002);
  }
}
