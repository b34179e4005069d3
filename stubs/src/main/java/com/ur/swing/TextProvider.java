// Stand-in for PolyScope's TextProvider (the host, not part of this project): gives a text.
package com.ur.swing;

public interface TextProvider {
  String getText();
}
