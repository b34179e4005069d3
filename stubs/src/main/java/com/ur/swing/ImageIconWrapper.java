// Stand-in for PolyScope's ImageIconWrapper (the host, not part of this project): an image icon that remembers the path it was loaded from (an empty icon when there was no image).
package com.ur.swing;

import java.awt.Image;

import javax.swing.ImageIcon;

public class ImageIconWrapper extends ImageIcon {
  public ImageIconWrapper(String path, Image image) {
    if (image != null) {
      setImage(image);
    }
    setDescription(path);
  }
}
