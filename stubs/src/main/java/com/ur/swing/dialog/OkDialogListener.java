// Stand-in for PolyScope's OkDialogListener (the host, not part of this project): told when a dialog's OK is pushed.
package com.ur.swing.dialog;

public class OkDialogListener {
  public void onOkClicked() {
  }
}
