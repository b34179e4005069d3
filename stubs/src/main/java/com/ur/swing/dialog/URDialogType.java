// Stand-in for PolyScope's URDialogType (the host, not part of this project): the kind of a dialog panel.
package com.ur.swing.dialog;

public enum URDialogType {
  MESSAGE, WARNING, ERROR, TEXT_PICKER, NUMBER_PICKER
}
