// Stand-in for PolyScope's UnitsConverter (the host, not part of this project): converts a value between SI units and the unit shown to the user.
package com.ur.swing.units;

public interface UnitsConverter {
  UnitsConverter NULL_CONVERTER = new Scale(1.0);

  double toUserUnits(double siValue);

  double toSiUnits(double userValue);

  // The user unit is the SI unit times a factor (e.g. 1000 for metres shown as millimetres).
  class Scale implements UnitsConverter {
    private final double factor;

    public Scale(double factor) {
      this.factor = factor;
    }

    @Override
    public double toUserUnits(double siValue) {
      return siValue * factor;
    }

    @Override
    public double toSiUnits(double userValue) {
      return userValue / factor;
    }
  }
}
