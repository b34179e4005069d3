// Stand-in for PolyScope's PinReference (the host, not part of this project): a node's reference to an I/O pin.
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.Pin;

public class PinReference implements java.io.Serializable {
  private final Pin<?> pin;

  public PinReference(Pin<?> pin) {
    this.pin = pin;
  }

  public Pin<?> getPin() {
    return pin;
  }

  @Override
  public String toString() {
    return pin.getName();
  }
}
