// Stand-in for PolyScope's ConfirmationMessage (the host, not part of this project): a question with the texts of its OK and Cancel buttons.
package com.ur.swing.dialog;

public class ConfirmationMessage extends DialogMessage {
  private final String okText;
  private final String cancelText;

  public ConfirmationMessage(String title, String message, String okText, String cancelText) {
    super(title, message);
    this.okText = okText;
    this.cancelText = cancelText;
  }

  public String getOkText() {
    return okText;
  }

  public String getCancelText() {
    return cancelText;
  }
}
