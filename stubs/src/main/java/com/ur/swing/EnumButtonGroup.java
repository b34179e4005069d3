// Stand-in for PolyScope's EnumButtonGroup (the host, not part of this project): a button group whose buttons stand for enum values; selects the button of a value.
package com.ur.swing;

import java.util.EnumMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

public class EnumButtonGroup<E extends Enum<E>> extends ButtonGroup {
  private final Map<E, AbstractButton> buttons;

  public EnumButtonGroup(Class<E> type) {
    buttons = new EnumMap<E, AbstractButton>(type);
  }

  public void add(E value, AbstractButton button) {
    if (!buttons.containsValue(button)) {
      add(button);
    }
    buttons.put(value, button);
  }

  public boolean hasReference(E value) {
    return buttons.containsKey(value);
  }

  public void select(E value) {
    AbstractButton button = buttons.get(value);
    if (button == null) {
      clearSelection();
    } else {
      button.setSelected(true);
    }
  }
}
