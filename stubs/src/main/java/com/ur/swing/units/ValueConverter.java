// Stand-in for PolyScope's ValueConverter (the host, not part of this project): turns a value (in SI units) into the text a number field shows and back.
package com.ur.swing.units;

import java.text.DecimalFormat;

public interface ValueConverter {
  String toText(Object value, DecimalFormat format);

  Object fromText(String text);

  class DoubleConverter implements ValueConverter {
    private final UnitsConverter unitsConverter;

    public DoubleConverter(UnitsConverter unitsConverter) {
      this.unitsConverter = unitsConverter;
    }

    @Override
    public String toText(Object value, DecimalFormat format) {
      return format.format(unitsConverter.toUserUnits(((Number) value).doubleValue()));
    }

    @Override
    public Object fromText(String text) {
      return unitsConverter.toSiUnits(Double.parseDouble(text.trim().replace(',', '.')));
    }
  }
}
