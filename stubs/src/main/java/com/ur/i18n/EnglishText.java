// Stand-in for PolyScope's text lookup (the host, not part of this project): turns a text key or method name into English words.
package com.ur.i18n;

import java.util.ArrayList;
import java.util.List;

public final class EnglishText {
  private EnglishText() {
  }

  // "robotIsAlreadyHere" -> "Robot is already here", "Move_robot_here" -> "Move robot here", "MoveJ" stays "Move J".
  public static String sentence(String key, Object... args) {
    List<String> words = new ArrayList<String>();
    for (String part : key.split("[_ ]+")) {
      int start = 0;
      for (int i = 1; i < part.length(); i++) {
        char c = part.charAt(i);
        char before = part.charAt(i - 1);
        boolean next = i + 1 < part.length() && Character.isLowerCase(part.charAt(i + 1));
        if (Character.isUpperCase(c) && (!Character.isUpperCase(before) || next)) {
          words.add(part.substring(start, i));
          start = i;
        }
      }
      if (start < part.length()) {
        words.add(part.substring(start));
      }
    }
    StringBuilder text = new StringBuilder();
    for (String word : words) {
      boolean acronym = word.length() > 1 && word.equals(word.toUpperCase()) && !key.equals(key.toUpperCase());
      String shown = acronym || word.equals("XXX") || word.length() == 1 ? word : word.toLowerCase();
      if (text.length() > 0) {
        text.append(' ');
      }
      text.append(shown);
    }
    if (text.length() > 0) {
      text.setCharAt(0, Character.toUpperCase(text.charAt(0)));
    }
    for (Object arg : args) {
      text.append(' ').append(arg);
    }
    return text.toString();
  }
}
