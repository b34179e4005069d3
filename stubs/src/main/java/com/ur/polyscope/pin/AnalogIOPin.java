// Stand-in for PolyScope's AnalogIOPin (the host, not part of this project): an analog input or output with its number and its output domain (0 = 4-20 mA, the default; 1 = 0-10 V).
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.IOServiceType;
import com.ur.polyscope.viewfacade.pin.Pin;

public class AnalogIOPin extends Pin<Double> {
  private final int pin;
  private int analogOutputDomain;

  public AnalogIOPin(String name, int pin) {
    super(name, IOServiceType.ANALOG, false);
    this.pin = pin;
  }

  public int getPin() {
    return pin;
  }

  public int getAnalogOutputDomain() {
    return analogOutputDomain;
  }
}
