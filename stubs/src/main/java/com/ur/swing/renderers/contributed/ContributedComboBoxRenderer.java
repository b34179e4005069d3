// Stand-in for PolyScope's ContributedComboBoxRenderer (the host, not part of this project): renders combo box items (also contributed ones) through a rendering strategy.
package com.ur.swing.renderers.contributed;

import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.RenderingStrategy;

public class ContributedComboBoxRenderer extends ComboBoxRenderer {
  public ContributedComboBoxRenderer(RenderingStrategy strategy) {
    super(strategy);
  }
}
