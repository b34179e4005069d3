// Stand-in for PolyScope's NumberFieldUtils (the host, not part of this project): binds a number picker dialog and error validators to text fields; Enter and the picker apply only a text the field's validator accepts.
package com.ur.swing.number;

import com.ur.swing.BindingRegistration;
import com.ur.swing.CompletedListener;
import com.ur.swing.ValueRequest;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public final class NumberFieldUtils {
  static final Color ERROR_BACKGROUND = new Color(255, 200, 200);
  private static final String VALIDATOR = "validator";
  private static final String SHOWN = "shown";

  private NumberFieldUtils() {
  }

  // Enter applies the typed value, or shows the node's value again (the text before typing) when the text is refused; a click opens a number picker for the field.
  public static void bindNumberPicker(final JTextField field, final CompletedListener listener, final Mode mode) {
    field.addActionListener(e -> {
      if (mode.accepts(field.getText()) && validatorOf(field).isValid(field.getText())) {
        listener.requestApply();
      } else {
        field.setText((String) field.getClientProperty(SHOWN));
      }
      field.putClientProperty(SHOWN, field.getText());
    });
    field.addFocusListener(new FocusAdapter() {
      @Override
      public void focusGained(FocusEvent e) {
        field.putClientProperty(SHOWN, field.getText());
      }
    });
    field.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        if (field.isEnabled()) {
          showPicker(field, listener, mode);
        }
      }
    });
  }

  // The field turns red, with the error as its tooltip, while its text is not valid.
  public static BindingRegistration bindErrorValidator(final JTextField field, final ValidationStrategy strategy) {
    final DocumentListener listener = new DocumentListener() {
      @Override
      public void insertUpdate(DocumentEvent e) {
        showValidity(field, strategy);
      }

      @Override
      public void removeUpdate(DocumentEvent e) {
        showValidity(field, strategy);
      }

      @Override
      public void changedUpdate(DocumentEvent e) {
        showValidity(field, strategy);
      }
    };
    field.getDocument().addDocumentListener(listener);
    field.putClientProperty(VALIDATOR, strategy);
    field.putClientProperty(SHOWN, field.getText());
    showValidity(field, strategy);
    return () -> {
      field.getDocument().removeDocumentListener(listener);
      field.putClientProperty(VALIDATOR, null);
      showValidity(field, ValidationStrategy.ALWAYS_VALID);
    };
  }

  private static ValidationStrategy validatorOf(JTextField field) {
    Object validator = field.getClientProperty(VALIDATOR);
    return validator == null ? ValidationStrategy.ALWAYS_VALID : (ValidationStrategy) validator;
  }

  private static void showValidity(JTextField field, ValidationStrategy strategy) {
    boolean valid = strategy.isValid(field.getText());
    field.setBackground(valid ? UIManager.getColor("TextField.background") : ERROR_BACKGROUND);
    field.setToolTipText(valid ? null : strategy.getErrorMessage(field.getText()));
  }

  private static void showPicker(final JTextField field, CompletedListener listener, Mode mode) {
    NumberPicker picker = new NumberPicker(new ValueRequest() {
      @Override
      public String getMessage() {
        return field.getName() == null ? "" : field.getName();
      }

      @Override
      public void setReturnValue(Object value) {
        field.setText(String.valueOf(value));
      }
    });
    picker.setMode(mode);
    picker.setErrorValidationStrategy(validatorOf(field));
    picker.setText(field.getText());
    picker.addCompletedListener(listener);
    JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(field), Dialog.ModalityType.APPLICATION_MODAL);
    dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dialog.getContentPane().add(picker.getKeypadPanelForShowing().getPanel());
    dialog.pack();
    dialog.setLocationRelativeTo(field);
    dialog.setVisible(true);
  }
}
