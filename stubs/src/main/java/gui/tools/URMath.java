// Stand-in for PolyScope's URMath (the host, not part of this project): rounding of shown numbers.
package gui.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class URMath {
  private URMath() {
  }

  public static double roundUpDouble(double value, int decimals) {
    return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
  }
}
