// Stand-in for PolyScope's StringUtils (the host, not part of this project): small string tests.
package com.ur.lang;

public final class StringUtils {
  private StringUtils() {
  }

  public static boolean isNullOrOnlyWhitespace(String text) {
    return text == null || text.trim().isEmpty();
  }

  // Index of the first character that is not one of the given characters, or -1.
  public static int indexOfAnyBut(String text, String characters) {
    for (int i = 0; i < text.length(); i++) {
      if (characters.indexOf(text.charAt(i)) < 0) {
        return i;
      }
    }
    return -1;
  }
}
