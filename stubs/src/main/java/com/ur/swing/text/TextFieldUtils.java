// Stand-in for PolyScope's TextFieldUtils (the host, not part of this project): pushing (or clicking) a component opens a text picker dialog for a text holder.
package com.ur.swing.text;

import com.ur.swing.CompletedListener;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.Dialog;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

public final class TextFieldUtils {
  private TextFieldUtils() {
  }

  public static void bindTextPicker(JComponent component, TextHolder holder) {
    bindTextPicker(component, holder, new CompletedListener.Template() { }, ValidationStrategy.ALWAYS_VALID);
  }

  public static void bindTextPicker(JComponent component, TextHolder holder, ValidationStrategy validator) {
    bindTextPicker(component, holder, new CompletedListener.Template() { }, validator);
  }

  public static void bindTextPicker(final JComponent component, final TextHolder holder, final CompletedListener listener,
      final ValidationStrategy validator) {
    if (component instanceof AbstractButton) {
      ((AbstractButton) component).addActionListener(e -> showPicker(component, holder, listener, validator));
    } else {
      component.addMouseListener(new MouseAdapter() {
        @Override
        public void mouseClicked(MouseEvent e) {
          if (component.isEnabled()) {
            showPicker(component, holder, listener, validator);
          }
        }
      });
    }
  }

  private static void showPicker(JComponent component, TextHolder holder, final CompletedListener listener,
      ValidationStrategy validator) {
    TextPicker picker = new TextPicker(holder, false, "");
    picker.setValidationStrategy(validator);
    final JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(component), Dialog.ModalityType.APPLICATION_MODAL);
    picker.addCompletedListener(new CompletedListener() {
      @Override
      public void requestApply() {
        dialog.dispose();
        listener.requestApply();
      }

      @Override
      public void requestCancel() {
        dialog.dispose();
        listener.requestCancel();
      }
    });
    dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dialog.getContentPane().add(picker.getInputPanel());
    dialog.pack();
    dialog.setLocationRelativeTo(component);
    dialog.setVisible(true);
  }
}
