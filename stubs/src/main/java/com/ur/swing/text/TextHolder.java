// Stand-in for PolyScope's TextHolder (the host, not part of this project): a text that can be read and set.
package com.ur.swing.text;

import com.ur.swing.TextProvider;

public interface TextHolder extends TextProvider {
  void setText(String text);
}
