// Stand-in for PolyScope's SingleDigitalPulseActionState (the host, not part of this project): the output and the length of a Set node's single digital pulse.
package gui.program.setnode;

import com.ur.math.Time;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.viewfacade.pin.Pin;

public class SingleDigitalPulseActionState {
  private final Pin<?> pin;
  private final Time time;

  public SingleDigitalPulseActionState(Pin<?> pin, Time time) {
    this.pin = pin;
    this.time = time;
  }

  public Pin<?> getPin() {
    return pin;
  }

  public PinReference getPinReference() {
    return pin == null ? null : new PinReference(pin);
  }

  public Time getTime() {
    return time;
  }
}
