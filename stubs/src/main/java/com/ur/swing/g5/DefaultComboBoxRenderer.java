// Stand-in for PolyScope's G5 DefaultComboBoxRenderer (the host, not part of this project): the plain list cell renderer with some padding.
package com.ur.swing.g5;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class DefaultComboBoxRenderer extends DefaultListCellRenderer {
  @Override
  public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
      boolean cellHasFocus) {
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    setBorder(BorderFactory.createEmptyBorder(4, 6, 4, 6));
    return this;
  }
}
