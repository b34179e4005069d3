// Stand-in for PolyScope's NonBlockingDialogCreator (the host, not part of this project): shows a dialog panel in a window and returns at once.
package gui.tools;

import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.URDialogPanel;

import java.awt.Dialog;

import javax.swing.JDialog;

public class NonBlockingDialogCreator {
  public void showNonBlockingDialog(DialogMessage message, URDialogPanel panel) {
    JDialog dialog = new JDialog((Dialog) null, message.getTitle(), false);
    dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dialog.getContentPane().add(panel.getPanel());
    dialog.pack();
    dialog.setLocationRelativeTo(null);
    dialog.setVisible(true);
  }
}
