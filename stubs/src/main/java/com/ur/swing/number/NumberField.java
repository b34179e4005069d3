// Stand-in for PolyScope's NumberField (the host, not part of this project): a text field holding a number shown in its user unit (drawn at the right); red while the text is not a valid number, and such a text is not applied.
package com.ur.swing.number;

import com.ur.swing.BindingRegistration;
import com.ur.swing.units.UnitsConverter;
import com.ur.swing.units.ValueConverter;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.Graphics;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JTextField;

public class NumberField extends JTextField {
  private ValueConverter valueConverter;
  private DecimalFormat format = new DecimalFormat("0.0##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
  private Mode mode = Mode.Standard;
  private String unit = "";
  private int unitWidth;
  private BindingRegistration validation = BindingRegistration.NULL_REGISTRATION;
  private ValidationStrategy validator = ValidationStrategy.ALWAYS_VALID;
  private String shown = "";

  public NumberField() {
    this(new ValueConverter.DoubleConverter(UnitsConverter.NULL_CONVERTER));
  }

  public NumberField(ValueConverter valueConverter) {
    this.valueConverter = valueConverter;
    setErrorValidationStrategy(ValidationStrategy.ALWAYS_VALID);
  }

  public void setMode(Mode mode) {
    this.mode = mode;
  }

  public void setConverter(UnitsConverter converter) {
    this.valueConverter = new ValueConverter.DoubleConverter(converter);
  }

  public void setValueConverter(ValueConverter valueConverter) {
    this.valueConverter = valueConverter;
  }

  public void setFormat(DecimalFormat format) {
    this.format = format;
  }

  public void setValue(Object value) {
    setText(valueConverter.toText(value, format));
  }

  // The text set by the card (not typed): the node's value, shown again when a typed text is refused.
  @Override
  public void setText(String text) {
    super.setText(text);
    shown = getText();
  }

  // Enter applies only a number that every strategy accepts.
  @Override
  protected void fireActionPerformed() {
    if (!mode.accepts(getText()) || !validator.isValid(getText())) {
      setText(shown);
      return;
    }
    shown = getText();
    super.fireActionPerformed();
  }

  public Object getValue() {
    return valueConverter.fromText(getText());
  }

  public void setUnit(String unit) {
    this.unit = unit;
    repaint();
  }

  public void setUnitWidth(int unitWidth) {
    this.unitWidth = unitWidth;
    setMargin(new Insets(0, 0, 0, unitWidth));
  }

  public void setRestrictionsText(String restrictions) {
    putClientProperty("restrictions", restrictions);
  }

  // Valid when the text is a number of the field's mode and every strategy accepts it.
  public void setErrorValidationStrategy(final ValidationStrategy... strategies) {
    validation.removeRegistration();
    validator = new ValidationStrategy.Composite(strategies);
    validation = NumberFieldUtils.bindErrorValidator(this, new ValidationStrategy.Composite(new ValidationStrategy() {
      @Override
      public boolean isValid(String text) {
        return text.isEmpty() || mode.accepts(text);
      }

      @Override
      public String getErrorMessage(String text) {
        return isValid(text) ? null : "Not a valid number";
      }
    }, validator));
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (!unit.isEmpty()) {
      int textWidth = g.getFontMetrics().stringWidth(unit);
      int x = getWidth() - getInsets().right + Math.max(0, unitWidth - textWidth) / 2;
      if (unitWidth == 0) {
        x = getWidth() - textWidth - 4;
      }
      g.setColor(getDisabledTextColor());
      g.drawString(unit, x, getBaseline(getWidth(), getHeight()));
    }
  }
}
