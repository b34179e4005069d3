// Stand-in for PolyScope's WidgetFactory (the host, not part of this project): makes plain Swing widgets with the text, icon or action given.
package com.ur.swing;

import com.ur.swing.number.NumberField;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;

public class WidgetFactory {

  public JButton createButton(Action action) {
    return new JButton(action);
  }

  public JRadioButton createRadioButton(Action action) {
    return new JRadioButton(action);
  }

  public JToggleButton createToggleButton(Action action) {
    return new JToggleButton(action);
  }

  public JCheckBox createCheckBox(String text) {
    return new JCheckBox(text);
  }

  public JLabel createLabel(String text) {
    return new JLabel(text);
  }

  public JLabel createLabel(Icon icon) {
    return new JLabel(icon);
  }

  public ComboBox createComboBox() {
    return new ComboBox();
  }

  @SuppressWarnings("unchecked")
  public ComboBox createComboBox(RenderingStrategy labelProvider, Object... items) {
    ComboBox comboBox = new ComboBox();
    for (Object each : items) {
      comboBox.addItem(each);
    }
    ComboBoxRenderer.bindRenderer(comboBox, labelProvider);
    return comboBox;
  }

  public NumberField createNumberField(ActionListener listener) {
    NumberField field = new NumberField();
    field.addActionListener(listener);
    return field;
  }

  public JComponent createSeparator(Color color) {
    JSeparator separator = new JSeparator();
    separator.setForeground(color);
    return separator;
  }

  public JPanel createTitleValuePair(String title, JLabel value) {
    JPanel panel = verticalPanel();
    panel.add(new JLabel(title));
    panel.add(value);
    return panel;
  }

  public JPanel verticalPanel(JComponent... components) {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    for (JComponent each : components) {
      panel.add(each);
    }
    return panel;
  }

  public JPanel verticalPanel(final int gap) {
    JPanel panel = new JPanel() {
      @Override
      public Component add(Component component) {
        if (getComponentCount() > 0) {
          super.add(Box.createVerticalStrut(gap));
        }
        return super.add(component);
      }
    };
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    return panel;
  }
}
