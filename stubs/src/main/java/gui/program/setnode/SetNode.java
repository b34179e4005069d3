// Stand-in for PolyScope's SetNode (the host, not part of this project): a Set node: its action (digital, analog or expression output, pulse, increment) and the values of that.
package gui.program.setnode;

import com.ur.math.Time;
import com.ur.polyscope.pin.AnalogIOPin;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.CardPanel;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.gui.textfield.ExpressionNodeProperty;
import com.ur.view.variables.core.Variable;

import gui.commandpanels.SetCard;

public class SetNode extends AbstractProgramNode implements ExpressionNodeProperty {
  public enum Type {
    NO_ACTION, DIGITAL_OUTPUT_ACTION, ANALOG_OUTPUT_ACTION, EXPRESSION_OUTPUT_ACTION, SINGLE_DIGITAL_PULSE, INCREMENT_VARIABLE
  }

  private Type type = Type.NO_ACTION;
  private Pin<?> digitalOutput;
  private int digitalValue;
  private Pin<?> analogOutput;
  private double analogValue;
  private Pin<?> digitalExpressionOutput;
  private ExpressionBranchNode expression;
  private SingleDigitalPulseActionState singleDigitalPulseActionState = new SingleDigitalPulseActionState(null, new Time(0.5));
  private Variable incrementVariable;

  public SetNode() {
    super(false);
  }

  @Override
  public Class<? extends CardPanel> getCardClass() {
    return SetCard.class;
  }

  public Type getType() {
    return type;
  }

  public void setType(Type type) {
    this.type = type;
    changed();
  }

  // Sets the action and forgets the outputs of the other actions.
  public void setTypeAndResetOthers(Type type) {
    this.type = type;
    if (type != Type.DIGITAL_OUTPUT_ACTION) {
      digitalOutput = null;
    }
    if (type != Type.ANALOG_OUTPUT_ACTION) {
      analogOutput = null;
    }
    if (type != Type.EXPRESSION_OUTPUT_ACTION) {
      digitalExpressionOutput = null;
    }
    if (type != Type.SINGLE_DIGITAL_PULSE) {
      singleDigitalPulseActionState = new SingleDigitalPulseActionState(null, singleDigitalPulseActionState.getTime());
    }
    if (type != Type.INCREMENT_VARIABLE) {
      incrementVariable = null;
    }
    changed();
  }

  private static PinReference reference(Pin<?> pin) {
    return pin == null ? null : new PinReference(pin);
  }

  public Pin<?> getDigitalOutput() {
    return digitalOutput;
  }

  public void setDigitalOutput(Pin<?> digitalOutput) {
    this.digitalOutput = digitalOutput;
    changed();
  }

  public void setDigitalOutputAndType(Pin<?> digitalOutput) {
    setTypeAndResetOthers(Type.DIGITAL_OUTPUT_ACTION);
    setDigitalOutput(digitalOutput);
  }

  public PinReference getDigitalPinReference() {
    return reference(digitalOutput);
  }

  public int getDigitalValue() {
    return digitalValue;
  }

  public void setDigitalValueAndType(int digitalValue) {
    this.digitalValue = digitalValue;
    setType(Type.DIGITAL_OUTPUT_ACTION);
  }

  public Pin<?> getAnalogOutput() {
    return analogOutput;
  }

  public void setAnalogOutput(Pin<?> analogOutput) {
    this.analogOutput = analogOutput;
    changed();
  }

  public void setAnalogOutputAndType(Pin<?> analogOutput) {
    setTypeAndResetOthers(Type.ANALOG_OUTPUT_ACTION);
    setAnalogOutput(analogOutput);
  }

  public PinReference getAnalogPinReference() {
    return reference(analogOutput);
  }

  // 0: 4-20 mA, 1: 0-10 V, as the analog output is set up.
  public int getAnalogOutputDomain() {
    return analogOutput instanceof AnalogIOPin ? ((AnalogIOPin) analogOutput).getAnalogOutputDomain() : 0;
  }

  public double getAnalogValue() {
    return analogValue;
  }

  public void setAnalogValue(double analogValue) {
    this.analogValue = analogValue;
    changed();
  }

  public Pin<?> getDigitalExpressionOutput() {
    return digitalExpressionOutput;
  }

  public void setDigitalExpressionOutput(Pin<?> digitalExpressionOutput) {
    this.digitalExpressionOutput = digitalExpressionOutput;
    changed();
  }

  public void setOutputExpressionAndType(Pin<?> output) {
    setTypeAndResetOthers(Type.EXPRESSION_OUTPUT_ACTION);
    setDigitalExpressionOutput(output);
  }

  public PinReference getDigitalExpressionPinReference() {
    return reference(digitalExpressionOutput);
  }

  public ExpressionBranchNode getExpression() {
    return expression;
  }

  public void setExpression(ExpressionBranchNode expression) {
    this.expression = expression;
    changed();
  }

  public SingleDigitalPulseActionState getSingleDigitalPulseActionState() {
    return singleDigitalPulseActionState;
  }

  public void setSingleDigitalPulseAndType(Pin<?> pin, Time time) {
    setTypeAndResetOthers(Type.SINGLE_DIGITAL_PULSE);
    singleDigitalPulseActionState = new SingleDigitalPulseActionState(pin, time);
    changed();
  }

  public Variable getIncrementVariable() {
    return incrementVariable;
  }

  public void setIncrementVariable(Variable incrementVariable) {
    this.incrementVariable = incrementVariable;
    changed();
  }

  public void setIncrementVariableAndType(Variable incrementVariable) {
    setTypeAndResetOthers(Type.INCREMENT_VARIABLE);
    setIncrementVariable(incrementVariable);
  }

  @Override
  public boolean isUndefined() {
    switch (type) {
      case DIGITAL_OUTPUT_ACTION:
        return digitalOutput == null;
      case ANALOG_OUTPUT_ACTION:
        return analogOutput == null;
      case EXPRESSION_OUTPUT_ACTION:
        return digitalExpressionOutput == null || expression == null;
      case SINGLE_DIGITAL_PULSE:
        return singleDigitalPulseActionState.getPin() == null;
      case INCREMENT_VARIABLE:
        return incrementVariable == null;
      default:
        return false;
    }
  }

  @Override
  public String toString() {
    switch (type) {
      case DIGITAL_OUTPUT_ACTION:
        return "Set " + digitalOutput + "=" + (digitalValue == 0 ? "Off" : "On");
      case ANALOG_OUTPUT_ACTION:
        return "Set " + analogOutput + "=" + analogValue;
      case EXPRESSION_OUTPUT_ACTION:
        return "Set " + digitalExpressionOutput + "=" + (expression == null ? "" : expression);
      case SINGLE_DIGITAL_PULSE:
        return "Set " + singleDigitalPulseActionState.getPin() + " pulse " + singleDigitalPulseActionState.getTime();
      case INCREMENT_VARIABLE:
        return "Set " + incrementVariable + "+=1";
      default:
        return "Set";
    }
  }
}
