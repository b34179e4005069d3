// Stand-in for PolyScope's DialogCreator (the host, not part of this project): the injected maker of modal dialogs, plain JOptionPane dialogs here.
package gui.tools;

import com.ur.i18n.TextResource;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.swing.dialog.OkDialogListener;
import com.ur.swing.dialog.URDialogPanel;
import com.ur.swing.dialog.WarningMessage;

import gui.tools.dialogs.YesNoCancelDialogListener;

import javax.inject.Singleton;
import javax.swing.JOptionPane;

@Singleton
public class DialogCreator {
  public void showErrorDialog(ErrorMessage message, OkDialogListener listener) {
    show(message.getTitle(), message.getMessage(), JOptionPane.ERROR_MESSAGE, listener);
  }

  public void showWarningMessageDialog(WarningMessage message, OkDialogListener listener) {
    show(message.getTitle(), message.getMessage(), JOptionPane.WARNING_MESSAGE, listener);
  }

  public void showMessageDialog(DialogMessage message, MessageDialogType type, OkDialogListener listener) {
    show(message.getTitle(), message.getMessage(), URDialogCreator.optionPaneType(type), listener);
  }

  public void showErrorMessageWithCustomPanel(ErrorMessage message, URDialogPanel panel, OkDialogListener listener) {
    show(message.getTitle(), panel.getPanel(), JOptionPane.ERROR_MESSAGE, listener);
  }

  public void showSimulatedProtectiveStop(RobotMessage message, TextResource text) {
    show(message.title, message.message, JOptionPane.WARNING_MESSAGE, null);
  }

  public void showSaveProgramChangesDialog(String programName, YesNoCancelDialogListener listener) {
    int answer = JOptionPane.showConfirmDialog(null, "Save the changes to program " + programName + "?", "Save program",
        JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
    if (answer == JOptionPane.YES_OPTION) {
      listener.onYesClicked();
    } else if (answer == JOptionPane.NO_OPTION) {
      listener.onNoClicked();
    } else {
      listener.onCancelClicked();
    }
  }

  private void show(String title, Object content, int type, OkDialogListener listener) {
    JOptionPane.showMessageDialog(null, content, title, type);
    if (listener != null) {
      listener.onOkClicked();
    }
  }
}
