// Stand-in for PolyScope's MessageDialogType (the host, not part of this project): the kind of a message dialog.
package com.ur.swing.dialog;

public enum MessageDialogType {
  MESSAGE, WARNING, ERROR
}
