// Stand-in for PolyScope's FlipManager (the host, not part of this project): shows the screen (card) of the given class.
package com.ur.swing;

public interface FlipManager {
  void switchTo(Class<?> cardClass);
}
