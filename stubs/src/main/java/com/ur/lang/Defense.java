// Stand-in for PolyScope's Defense (the host, not part of this project): argument checks.
package com.ur.lang;

public final class Defense {
  private Defense() {
  }

  public static void notNull(Object value, String message) {
    if (value == null) {
      throw new IllegalArgumentException(message);
    }
  }
}
