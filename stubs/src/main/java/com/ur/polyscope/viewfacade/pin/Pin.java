// Stand-in for PolyScope's Pin (the host, not part of this project): an I/O pin or register of the robot: its name, its kind, whether the user named it and whether a function is assigned to it.
package com.ur.polyscope.viewfacade.pin;

public class Pin<T> implements java.io.Serializable {
  private final String name;
  private final IOServiceType type;
  private final boolean userDefinedName;
  private boolean assigned;

  public Pin(String name, IOServiceType type, boolean userDefinedName) {
    this.name = name;
    this.type = type;
    this.userDefinedName = userDefinedName;
  }

  public String getName() {
    return name;
  }

  public IOServiceType getType() {
    return type;
  }

  public boolean hasUserDefinedName() {
    return userDefinedName;
  }

  public boolean isAssigned() {
    return assigned;
  }

  @Override
  public String toString() {
    return name;
  }
}
