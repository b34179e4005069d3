// Stand-in for PolyScope's URDialogCreator (the host, not part of this project): static modal dialogs, plain JOptionPane dialogs here.
package gui.tools;

import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.MessageDialogType;

import javax.swing.JOptionPane;

public final class URDialogCreator {
  private URDialogCreator() {
  }

  static int optionPaneType(MessageDialogType type) {
    if (type == MessageDialogType.WARNING) {
      return JOptionPane.WARNING_MESSAGE;
    }
    return type == MessageDialogType.ERROR ? JOptionPane.ERROR_MESSAGE : JOptionPane.INFORMATION_MESSAGE;
  }

  public static void showMessageDialog(String message) {
    JOptionPane.showMessageDialog(null, message, "", JOptionPane.INFORMATION_MESSAGE);
  }

  public static void showErrorDialog(String message) {
    JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE);
  }

  public static void showErrorDialog(String title, String message, String details) {
    String text = details == null || details.isEmpty() ? message : message + "\n" + details;
    JOptionPane.showMessageDialog(null, text, title, JOptionPane.ERROR_MESSAGE);
  }

  public static void showTitledWarningDialog(String title, String message) {
    JOptionPane.showMessageDialog(null, message, title, JOptionPane.WARNING_MESSAGE);
  }

  public static DialogReturnValue confirmMessageDialog(ConfirmationMessage message) {
    Object[] buttons = {message.getOkText(), message.getCancelText()};
    int answer = JOptionPane.showOptionDialog(null, message.getMessage(), message.getTitle(), JOptionPane.OK_CANCEL_OPTION,
        JOptionPane.QUESTION_MESSAGE, null, buttons, buttons[1]);
    return answer == 0 ? DialogReturnValue.OK : DialogReturnValue.CANCEL;
  }

  public static DialogReturnValue popupYesNoCancelDialog(String title, String message) {
    int answer = JOptionPane.showConfirmDialog(null, message, title, JOptionPane.YES_NO_CANCEL_OPTION);
    if (answer == JOptionPane.YES_OPTION) {
      return DialogReturnValue.YES;
    }
    return answer == JOptionPane.NO_OPTION ? DialogReturnValue.NO : DialogReturnValue.CANCEL;
  }

  // A popup with a Continue and/or a Stop Program button: OK for Continue, STOP_PROGRAM for Stop Program, CANCEL when closed.
  public static DialogReturnValue showTitledMessageDialog(String title, String message, MessageDialogType type,
      boolean showContinue, boolean showStopProgram) {
    java.util.List<String> buttons = new java.util.ArrayList<String>();
    if (showContinue) {
      buttons.add("Continue");
    }
    if (showStopProgram) {
      buttons.add("Stop Program");
    }
    if (buttons.isEmpty()) {
      buttons.add("OK");
    }
    int answer = JOptionPane.showOptionDialog(null, message, title, JOptionPane.DEFAULT_OPTION, optionPaneType(type), null,
        buttons.toArray(), buttons.get(0));
    if (answer < 0) {
      return DialogReturnValue.CANCEL;
    }
    return "Stop Program".equals(buttons.get(answer)) ? DialogReturnValue.STOP_PROGRAM : DialogReturnValue.OK;
  }
}
