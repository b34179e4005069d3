// Stand-in for PolyScope's IOServiceType (the host, not part of this project): the kind of value an I/O pin carries.
package com.ur.polyscope.viewfacade.pin;

public enum IOServiceType {
  DIGITAL, BOOLEAN, ANALOG, FLOAT
}
