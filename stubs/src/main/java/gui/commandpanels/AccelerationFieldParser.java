// Stand-in for PolyScope's AccelerationFieldParser (the host, not part of this project): shows a node's acceleration in a field (mm/s² or deg/s²) and stores the typed value back in m/s² or rad/s².
package gui.commandpanels;

import gui.program.AccelerationValueNode;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.text.JTextComponent;

public final class AccelerationFieldParser {
  private AccelerationFieldParser() {
  }

  public static void update(JTextComponent field, AccelerationValueNode node) {
    double acceleration = node.getAcceleration();
    field.setText(format(node.isCartesianMotion() ? acceleration * 1000 : Math.toDegrees(acceleration)));
  }

  public static void parse(JTextComponent field, AccelerationValueNode node) {
    try {
      double value = number(field.getText());
      node.setAcceleration(node.isCartesianMotion() ? value / 1000 : Math.toRadians(value));
    } catch (NumberFormatException e) {
      update(field, node);
    }
  }

  static String format(double value) {
    return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
  }

  static double number(String text) {
    return Double.parseDouble(text.trim().replace(',', '.'));
  }
}
