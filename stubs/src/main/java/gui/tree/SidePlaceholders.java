// Stand-in for PolyScope's SidePlaceholders (the host, not part of this project): lays out the program screen's left, center and right parts on a parent panel (bound per generation by the bundle).
package gui.tree;

import javax.swing.JComponent;

public interface SidePlaceholders
{
  void setParent(JComponent parent);

  void setCenter(JComponent component);

  void setLeft(JComponent component);

  void setRight(JComponent component);
}
