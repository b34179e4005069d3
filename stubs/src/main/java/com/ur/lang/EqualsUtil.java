// Stand-in for PolyScope's EqualsUtil (the host, not part of this project): null-safe equality.
package com.ur.lang;

import java.util.Objects;

public final class EqualsUtil {
  private EqualsUtil() {
  }

  public static boolean equals(Object a, Object b) {
    return Objects.equals(a, b);
  }

  @SafeVarargs
  public static <T> boolean equalsOneOf(T value, T... candidates) {
    for (T candidate : candidates) {
      if (Objects.equals(value, candidate)) {
        return true;
      }
    }
    return false;
  }
}
