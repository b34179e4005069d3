// Stand-in for PolyScope's ErrorMessage (the host, not part of this project): the title and text of an error dialog.
package com.ur.swing.dialog;

public class ErrorMessage extends DialogMessage {
  public ErrorMessage(String title, String message) {
    super(title, message);
  }
}
