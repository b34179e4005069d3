// Stand-in for PolyScope's EnumListCellRenderer (the host, not part of this project): shows each enum value of a list by the text mapped to it.
package com.ur.swing;

import java.awt.Component;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class EnumListCellRenderer<E extends Enum<E>> extends DefaultListCellRenderer {
  private final Map<E, String> texts;

  public EnumListCellRenderer(Map<E, String> texts) {
    this.texts = texts;
  }

  @Override
  public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
      boolean cellHasFocus) {
    Object text = texts.containsKey(value) ? texts.get(value) : value;
    return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
  }
}
