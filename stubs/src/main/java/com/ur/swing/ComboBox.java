// Stand-in for PolyScope's ComboBox (the host, not part of this project): a plain Swing combo box.
package com.ur.swing;

import javax.swing.JComboBox;

@SuppressWarnings("rawtypes")
public class ComboBox extends JComboBox {
}
