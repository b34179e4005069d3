// Stand-in for PolyScope's UnitsValueConverterFactory (the host, not part of this project): value converters for number fields; a time is shown in seconds.
package com.ur.swing.units;

import com.ur.math.Time;

import java.text.DecimalFormat;

public final class UnitsValueConverterFactory {
  private UnitsValueConverterFactory() {
  }

  public static ValueConverter getTimeConverter(boolean forceSiUnits) {
    return new ValueConverter() {
      @Override
      public String toText(Object value, DecimalFormat format) {
        return format.format(((Time) value).getSeconds());
      }

      @Override
      public Object fromText(String text) {
        return new Time(Double.parseDouble(text.trim().replace(',', '.')));
      }
    };
  }
}
