// Stand-in for PolyScope's TextPicker (the host, not part of this project): a panel to type a text; OK checks it, stores it in the holder and tells the listeners, Cancel only tells them.
package com.ur.swing.text;

import com.ur.swing.CompletedListener;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class TextPicker {
  private final TextHolder holder;
  private final List<CompletedListener> listeners = new ArrayList<CompletedListener>();
  private final JPanel panel = new JPanel(new BorderLayout(5, 5));
  private final JTextField field = new JTextField(20);
  private final JLabel errorLabel = new JLabel(" ");
  private final JButton ok = new JButton("OK");
  private ValidationStrategy validator = ValidationStrategy.ALWAYS_VALID;

  public TextPicker(TextHolder holder, boolean startEmpty, String message) {
    this.holder = holder;
    field.setText(startEmpty ? "" : holder.getText());
    panel.add(new JLabel(message), BorderLayout.NORTH);
    panel.add(field, BorderLayout.CENTER);
    JButton cancel = new JButton("Cancel");
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(errorLabel);
    buttons.add(ok);
    buttons.add(cancel);
    panel.add(buttons, BorderLayout.SOUTH);
    field.addActionListener(e -> apply());
    ok.addActionListener(e -> apply());
    cancel.addActionListener(e -> cancel());
    field.getDocument().addDocumentListener(new DocumentListener() {
      @Override
      public void insertUpdate(DocumentEvent e) {
        showValidity();
      }

      @Override
      public void removeUpdate(DocumentEvent e) {
        showValidity();
      }

      @Override
      public void changedUpdate(DocumentEvent e) {
        showValidity();
      }
    });
  }

  public void setValidationStrategy(ValidationStrategy validator) {
    this.validator = validator;
  }

  public void setSubmitKeyEnabled(boolean enabled) {
    ok.setEnabled(enabled);
  }

  public void addCompletedListener(CompletedListener listener) {
    listeners.add(listener);
  }

  public JPanel getInputPanel() {
    return panel;
  }

  public void apply() {
    String text = field.getText();
    if (!showValidity()) {
      return;
    }
    holder.setText(text);
    for (CompletedListener each : new ArrayList<CompletedListener>(listeners)) {
      each.requestApply();
    }
  }

  public void cancel() {
    for (CompletedListener each : new ArrayList<CompletedListener>(listeners)) {
      each.requestCancel();
    }
  }

  private boolean showValidity() {
    boolean valid = validator.isValid(field.getText());
    errorLabel.setText(valid ? " " : validator.getErrorMessage(field.getText()));
    return valid;
  }
}
