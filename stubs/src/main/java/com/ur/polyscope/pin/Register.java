// Stand-in for PolyScope's Register (the host, not part of this project): a general purpose register (boolean or float) seen as a pin.
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.IOServiceType;
import com.ur.polyscope.viewfacade.pin.Pin;

public class Register extends Pin<Object> {
  public Register(String name, IOServiceType type, boolean userDefinedName) {
    super(name, type, userDefinedName);
  }
}
