// Stand-in for PolyScope's URDialogPanel (the host, not part of this project): the content of a dialog; closing it with a value closes the window it is shown in.
package com.ur.swing.dialog;

import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public abstract class URDialogPanel {
  private DialogReturnValue returnValue;

  public abstract JPanel getPanel();

  public abstract URDialogType getDialogType();

  public void setReturnValueAndClose(DialogReturnValue value) {
    this.returnValue = value;
    Window window = SwingUtilities.getWindowAncestor(getPanel());
    if (window != null) {
      window.dispose();
    }
  }
}
