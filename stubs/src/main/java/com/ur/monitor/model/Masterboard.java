// Stand-in for PolyScope's Masterboard data (the host, not part of this project): the range setting of each analog input.
package com.ur.monitor.model;

public class Masterboard {
  private final byte[] analogInputRange;

  public Masterboard(byte[] analogInputRange) {
    this.analogInputRange = analogInputRange.clone();
  }

  public byte[] getAnalogInputRange() {
    return analogInputRange.clone();
  }
}
