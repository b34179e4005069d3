// Stand-in for PolyScope's MessageDialogPanel (the host, not part of this project): the panel of a warning dialog: message, labels, code snippet and a "go to problem" button.
package gui.tools.dialogs;

import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.URDialogPanel;
import com.ur.swing.dialog.URDialogType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class MessageDialogPanel {
  private MessageDialogPanel() {
  }

  public static URDialogPanel createWarningDialog(String message, Map<?, ?> labels, String codeSnippet, String goToProblem,
      final Runnable goToProblemAction) {
    final JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.add(new JLabel(message));
    for (Map.Entry<?, ?> label : labels.entrySet()) {
      panel.add(new JLabel(label.getKey() + ": " + label.getValue()));
    }
    if (codeSnippet != null && !codeSnippet.isEmpty()) {
      panel.add(new JLabel(codeSnippet.startsWith("<html>") ? codeSnippet : "<html>" + codeSnippet + "</html>"));
    }
    final URDialogPanel dialogPanel = new URDialogPanel() {
      @Override
      public JPanel getPanel() {
        return panel;
      }

      @Override
      public URDialogType getDialogType() {
        return URDialogType.WARNING;
      }
    };
    if (goToProblemAction != null && goToProblem != null && !goToProblem.isEmpty()) {
      JButton goToProblemButton = new JButton(goToProblem);
      goToProblemButton.setName("goToProblem");
      goToProblemButton.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          dialogPanel.setReturnValueAndClose(DialogReturnValue.OK);
          goToProblemAction.run();
        }
      });
      panel.add(goToProblemButton);
    }
    return dialogPanel;
  }
}
