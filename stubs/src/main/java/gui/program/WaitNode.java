// Stand-in for PolyScope's WaitNode (the host, not part of this project): a Wait node: what it waits for (time, digital or analog input, expression) and the values of that.
package gui.program;

import com.ur.polyscope.pin.AnalogIOPin;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.CardPanel;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.gui.textfield.ExpressionNodeProperty;

import gui.commandpanels.WaitCard;

public class WaitNode extends AbstractProgramNode implements ExpressionNodeProperty {
  public enum Type { UNDEFINED, NO_WAIT, TIMER_WAIT, DIGITAL_SENSOR_WAIT, ANALOG_SENSOR_WAIT, EXPRESSION_WAIT }

  private Type type = Type.UNDEFINED;
  private double waitTime = 1.0;
  private Pin<?> digitalInput;
  private int digitalValue;
  private Pin<?> analogInput;
  private int analogComparison;
  private double analogValue;
  private ExpressionBranchNode expression;

  public WaitNode() {
    super(false);
  }

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return WaitCard.class;
  }

  public Type getType() {
    return type;
  }

  public void setType(Type type) {
    this.type = type;
    changed();
  }

  // Sets the kind and forgets the inputs of the other kinds.
  public void setTypeAndResetOthers(Type type) {
    this.type = type;
    if (type != Type.DIGITAL_SENSOR_WAIT) {
      digitalInput = null;
    }
    if (type != Type.ANALOG_SENSOR_WAIT) {
      analogInput = null;
    }
    if (type != Type.EXPRESSION_WAIT) {
      expression = null;
    }
    changed();
  }

  public double getWaitTime() {
    return waitTime;
  }

  public void setWaitTime(double waitTime) {
    this.waitTime = waitTime;
    changed();
  }

  public void setWaitTimeAndType(double waitTime) {
    this.waitTime = waitTime;
    setTypeAndResetOthers(Type.TIMER_WAIT);
  }

  public Pin<?> getDigitalInput() {
    return digitalInput;
  }

  public void setDigitalInput(Pin<?> digitalInput) {
    this.digitalInput = digitalInput;
    changed();
  }

  public void setDigitalInputAndType(Pin<?> digitalInput) {
    setTypeAndResetOthers(Type.DIGITAL_SENSOR_WAIT);
    setDigitalInput(digitalInput);
  }

  public PinReference getDigitalPinReference() {
    return digitalInput == null ? null : new PinReference(digitalInput);
  }

  public int getDigitalValue() {
    return digitalValue;
  }

  public void setDigitalValueAndType(int digitalValue) {
    this.digitalValue = digitalValue;
    setType(Type.DIGITAL_SENSOR_WAIT);
  }

  public Pin<?> getAnalogInput() {
    return analogInput;
  }

  public void setAnalogInput(Pin<?> analogInput) {
    this.analogInput = analogInput;
    changed();
  }

  public void setAnalogInputAndType(Pin<?> analogInput) {
    setTypeAndResetOthers(Type.ANALOG_SENSOR_WAIT);
    setAnalogInput(analogInput);
  }

  public PinReference getAnalogPinReference() {
    return analogInput == null ? null : new PinReference(analogInput);
  }

  // 0: 4-20 mA, 1: 0-10 V, as the analog input is set up.
  public int getAnalogInputRange() {
    return analogInput instanceof AnalogIOPin ? ((AnalogIOPin) analogInput).getAnalogOutputDomain() : 0;
  }

  // 0: greater than, 1: less than (the cards' order).
  public int getAnalogComparison() {
    return analogComparison;
  }

  public void setAnalogComparisonAndType(int analogComparison) {
    this.analogComparison = analogComparison;
    setType(Type.ANALOG_SENSOR_WAIT);
  }

  public double getAnalogValue() {
    return analogValue;
  }

  public void setAnalogValue(double analogValue) {
    this.analogValue = analogValue;
    changed();
  }

  public void setAnalogValueAndType(double analogValue) {
    this.analogValue = analogValue;
    setType(Type.ANALOG_SENSOR_WAIT);
  }

  public ExpressionBranchNode getExpression() {
    return expression;
  }

  public void setExpression(ExpressionBranchNode expression) {
    this.expression = expression;
    changed();
  }

  @Override
  public boolean isUndefined() {
    switch (type) {
      case UNDEFINED:
        return true;
      case DIGITAL_SENSOR_WAIT:
        return digitalInput == null;
      case ANALOG_SENSOR_WAIT:
        return analogInput == null;
      case EXPRESSION_WAIT:
        return expression == null;
      default:
        return false;
    }
  }

  @Override
  protected String getScriptLine() {
    return type == Type.TIMER_WAIT ? "sleep(" + waitTime + ")" : "# " + this;
  }

  @Override
  public String toString() {
    switch (type) {
      case TIMER_WAIT:
        return "Wait: " + waitTime + " s";
      case DIGITAL_SENSOR_WAIT:
        return "Wait " + digitalInput + "=" + (digitalValue == 0 ? "LO" : "HI");
      case ANALOG_SENSOR_WAIT:
        return "Wait " + analogInput + (analogComparison == 0 ? ">" : "<") + analogValue;
      case EXPRESSION_WAIT:
        return "Wait " + (expression == null ? "" : expression);
      default:
        return "Wait";
    }
  }
}
