// Stand-in for PolyScope's Skin (the host, not part of this project): the screen size the UI is laid out for (the teach pendant's 1280 x 800).
package com.ur.swing;

import java.awt.Dimension;

public class Skin {
  private final Dimension resolution = new Dimension(1280, 800);

  public Dimension getResolution() {
    return new Dimension(resolution);
  }
}
