// Stand-in for PolyScope's Pin (the host, not part of this project): an I/O pin or register of the robot, with its name, kind and whether a function is assigned to it.
package com.ur.polyscope.viewfacade.pin;

public class Pin<T> implements java.io.Serializable {
  private final String name;
  private final IOServiceType type;
  private final boolean input;
  private final boolean userDefinedName;
  private boolean assigned;

  public Pin(String name, IOServiceType type, boolean input, boolean userDefinedName) {
    this.name = name;
    this.type = type;
    this.input = input;
    this.userDefinedName = userDefinedName;
  }

  public String getName() {
    return name;
  }

  public IOServiceType getType() {
    return type;
  }

  public boolean isInput() {
    return input;
  }

  public boolean hasUserDefinedName() {
    return userDefinedName;
  }

  public boolean isAssigned() {
    return assigned;
  }

  public void setAssigned(boolean assigned) {
    this.assigned = assigned;
  }

  @Override
  public String toString() {
    return name;
  }
}
