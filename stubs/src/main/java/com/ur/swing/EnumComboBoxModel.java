// Stand-in for PolyScope's EnumComboBoxModel (the host, not part of this project): a combo box model of enum values.
package com.ur.swing;

import javax.swing.DefaultComboBoxModel;

public class EnumComboBoxModel<E extends Enum<E>> extends DefaultComboBoxModel<E> {
  public EnumComboBoxModel(E[] values) {
    super(values);
  }
}
