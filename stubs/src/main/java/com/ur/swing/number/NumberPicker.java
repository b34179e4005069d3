// Stand-in for PolyScope's NumberPicker (the host, not part of this project): a panel to type a number for a value request; OK checks and hands the number on, Cancel does not.
package com.ur.swing.number;

import com.ur.swing.CompletedListener;
import com.ur.swing.ValueRequest;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.URDialogPanel;
import com.ur.swing.dialog.URDialogType;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class NumberPicker {
  private final ValueRequest request;
  private final List<CompletedListener> listeners = new ArrayList<CompletedListener>();
  private final JTextField field = new JTextField(12);
  private final JLabel errorLabel = new JLabel(" ");
  private final URDialogPanel dialogPanel;
  private Mode mode = Mode.Standard;
  private ValidationStrategy validator = ValidationStrategy.ALWAYS_VALID;

  public NumberPicker(ValueRequest request) {
    this.request = request;
    final JPanel panel = new JPanel(new BorderLayout(5, 5));
    panel.add(new JLabel(request.getMessage()), BorderLayout.NORTH);
    panel.add(field, BorderLayout.CENTER);
    JButton ok = new JButton("OK");
    JButton cancel = new JButton("Cancel");
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(errorLabel);
    buttons.add(ok);
    buttons.add(cancel);
    panel.add(buttons, BorderLayout.SOUTH);
    field.addActionListener(e -> apply());
    ok.addActionListener(e -> apply());
    cancel.addActionListener(e -> cancel());
    dialogPanel = new URDialogPanel() {
      @Override
      public JPanel getPanel() {
        return panel;
      }

      @Override
      public URDialogType getDialogType() {
        return URDialogType.NUMBER_PICKER;
      }
    };
  }

  public void setMode(Mode mode) {
    this.mode = mode;
  }

  public void setErrorValidationStrategy(ValidationStrategy validator) {
    this.validator = validator;
  }

  public void addCompletedListener(CompletedListener listener) {
    listeners.add(listener);
  }

  public void setText(String text) {
    field.setText(text);
  }

  public URDialogPanel getKeypadPanelForShowing() {
    return dialogPanel;
  }

  public void apply() {
    String text = field.getText();
    if (!mode.accepts(text)) {
      showError("Not a valid number");
      return;
    }
    if (!validator.isValid(text)) {
      showError(validator.getErrorMessage(text));
      return;
    }
    request.setReturnValue(mode.parse(text));
    dialogPanel.setReturnValueAndClose(DialogReturnValue.OK);
    for (CompletedListener each : new ArrayList<CompletedListener>(listeners)) {
      each.requestApply();
    }
  }

  // The window is laid out again so that the message and the buttons fit.
  private void showError(String message) {
    errorLabel.setText(message);
    Window window = SwingUtilities.getWindowAncestor(dialogPanel.getPanel());
    if (window != null) {
      window.pack();
    }
  }

  public void cancel() {
    dialogPanel.setReturnValueAndClose(DialogReturnValue.CANCEL);
    for (CompletedListener each : new ArrayList<CompletedListener>(listeners)) {
      each.requestCancel();
    }
  }
}
