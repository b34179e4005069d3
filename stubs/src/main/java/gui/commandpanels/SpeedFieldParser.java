// Stand-in for PolyScope's SpeedFieldParser (the host, not part of this project): shows a node's speed in a field (mm/s or deg/s) and stores the typed value back in m/s or rad/s.
package gui.commandpanels;

import gui.program.SpeedValueNode;

import javax.swing.text.JTextComponent;

public final class SpeedFieldParser {
  private SpeedFieldParser() {
  }

  public static void update(JTextComponent field, SpeedValueNode node) {
    double speed = node.getSpeed();
    field.setText(AccelerationFieldParser.format(node.isCartesianMotion() ? speed * 1000 : Math.toDegrees(speed)));
  }

  public static void parse(JTextComponent field, SpeedValueNode node) {
    try {
      double value = AccelerationFieldParser.number(field.getText());
      node.setSpeed(node.isCartesianMotion() ? value / 1000 : Math.toRadians(value));
    } catch (NumberFormatException e) {
      update(field, node);
    }
  }
}
