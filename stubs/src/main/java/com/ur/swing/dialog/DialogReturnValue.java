// Stand-in for PolyScope's DialogReturnValue (the host, not part of this project): the button a dialog was closed with.
package com.ur.swing.dialog;

public enum DialogReturnValue {
  OK, CANCEL, YES, NO, STOP_PROGRAM
}
