// Stand-in for PolyScope's IOService (the host, not part of this project): the robot's I/O pins and general purpose registers, and filters on them.
package com.ur.polyscope.pin.service;

import com.ur.polyscope.pin.AnalogIOPin;
import com.ur.polyscope.pin.Register;
import com.ur.polyscope.viewfacade.pin.IOServiceType;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.util.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class IOService {
  private static final int TOOL_ANALOG_INPUTS_START = 2;

  private final List<Pin<?>> inputs = new ArrayList<Pin<?>>();
  private final List<Pin<?>> outputs = new ArrayList<Pin<?>>();
  private final List<AnalogIOPin> analogInputs = new ArrayList<AnalogIOPin>();
  private final List<AnalogIOPin> analogOutputs = new ArrayList<AnalogIOPin>();
  private final Register[] floatInputRegisters = new Register[24];
  private final Register[] floatOutputRegisters = new Register[24];

  public IOService() {
    for (int i = 0; i < 8; i++) {
      inputs.add(new Pin<Boolean>("digital_in[" + i + "]", IOServiceType.DIGITAL, false));
      outputs.add(new Pin<Boolean>("digital_out[" + i + "]", IOServiceType.DIGITAL, false));
    }
    for (int i = 0; i < 2; i++) {
      inputs.add(new Pin<Boolean>("tool_in[" + i + "]", IOServiceType.DIGITAL, false));
      outputs.add(new Pin<Boolean>("tool_out[" + i + "]", IOServiceType.DIGITAL, false));
      analogOutputs.add(new AnalogIOPin("analog_out[" + i + "]", i));
    }
    for (int i = 0; i < 4; i++) {
      analogInputs.add(new AnalogIOPin(i < TOOL_ANALOG_INPUTS_START ? "analog_in[" + i + "]" : "tool_analog_in[" + (i - 2) + "]", i));
    }
    inputs.addAll(analogInputs);
    outputs.addAll(analogOutputs);
    for (int i = 0; i < 64; i++) {
      inputs.add(new Register("GP_bool_in[" + i + "]", IOServiceType.BOOLEAN, false));
      outputs.add(new Register("GP_bool_out[" + i + "]", IOServiceType.BOOLEAN, false));
    }
    for (int i = 0; i < floatInputRegisters.length; i++) {
      floatInputRegisters[i] = new Register("GP_float_in[" + i + "]", IOServiceType.FLOAT, false);
      floatOutputRegisters[i] = new Register("GP_float_out[" + i + "]", IOServiceType.FLOAT, false);
    }
  }

  public List<Pin<?>> getAllInputs() {
    return inputs;
  }

  public List<Pin<?>> getAllOutputs() {
    return outputs;
  }

  public List<AnalogIOPin> getAllAnalogInputPins() {
    return analogInputs;
  }

  public List<Pin<?>> getCustomAnalogInputPins() {
    return Collections.emptyList();
  }

  public List<AnalogIOPin> getStandardAnalogOutputPins() {
    return analogOutputs;
  }

  public List<Pin<?>> getCustomAnalogOutputPins() {
    return Collections.emptyList();
  }

  public Register[] getGeneralPurposeFloatInputRegisters() {
    return floatInputRegisters;
  }

  public Register[] getGeneralPurposeFloatOutputRegisters() {
    return floatOutputRegisters;
  }

  // With the tool communication on, the tool's analog inputs carry it and are not free.
  public Predicate<AnalogIOPin> getToolCommEnabledPredicate(final boolean toolCommEnabled) {
    return pin -> !toolCommEnabled || pin.getPin() < TOOL_ANALOG_INPUTS_START;
  }

  public static class Unassigned implements Predicate<Pin<?>> {
    @Override
    public boolean test(Pin<?> pin) {
      return !pin.isAssigned();
    }
  }

  public static class UnassignedOfType implements Predicate<Pin<?>> {
    private final IOServiceType type;

    public UnassignedOfType(IOServiceType type) {
      this.type = type;
    }

    @Override
    public boolean test(Pin<?> pin) {
      return !pin.isAssigned() && pin.getType() == type;
    }
  }

  public static class WithUserDefinedName implements Predicate<Pin<?>> {
    @Override
    public boolean test(Pin<?> pin) {
      return pin.hasUserDefinedName();
    }
  }
}
