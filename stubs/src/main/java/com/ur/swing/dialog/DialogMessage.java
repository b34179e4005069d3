// Stand-in for PolyScope's DialogMessage (the host, not part of this project): the title and text of a dialog.
package com.ur.swing.dialog;

public class DialogMessage {
  private final String title;
  private final String message;

  public DialogMessage(String title, String message) {
    this.title = title;
    this.message = message;
  }

  public String getTitle() {
    return title;
  }

  public String getMessage() {
    return message;
  }
}
