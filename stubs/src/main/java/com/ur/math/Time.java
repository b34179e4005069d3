// Stand-in for PolyScope's Time (the host, not part of this project): a duration in seconds.
package com.ur.math;

public final class Time implements java.io.Serializable {
  private final double seconds;

  public Time(double seconds) {
    this.seconds = seconds;
  }

  public double getSeconds() {
    return seconds;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof Time && ((Time) other).seconds == seconds;
  }

  @Override
  public int hashCode() {
    return Double.hashCode(seconds);
  }

  @Override
  public String toString() {
    return seconds + " s";
  }
}
