// Stand-in for PolyScope's InputField (the host, not part of this project): a plain text field.
package com.ur.swing;

import javax.swing.JTextField;

public class InputField extends JTextField {
}
