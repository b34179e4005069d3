// Stand-in for PolyScope's URRadioButton (the host, not part of this project): a plain Swing radio button.
package com.ur.swing.g3;

import javax.swing.JRadioButton;

public class URRadioButton extends JRadioButton {
}
