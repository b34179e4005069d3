// Stand-in for PolyScope's PrimitiveUtils (the host, not part of this project): number parsing that accepts a decimal comma.
package com.ur.lang;

public final class PrimitiveUtils {
  private PrimitiveUtils() {
  }

  public static double parseDouble(String text) {
    return Double.parseDouble(text.trim().replace(',', '.'));
  }
}
