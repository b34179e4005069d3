// Stand-in for PolyScope's WarningMessage (the host, not part of this project): the title and text of a warning dialog.
package com.ur.swing.dialog;

public class WarningMessage extends DialogMessage {
  public WarningMessage(String title, String message) {
    super(title, message);
  }
}
