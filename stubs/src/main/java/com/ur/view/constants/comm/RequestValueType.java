// Stand-in for PolyScope's RequestValueType (the host, not part of this project): the kind of value a program asks the operator for, by its id on the wire.
package com.ur.view.constants.comm;

public enum RequestValueType {
  BOOLEAN(0), INTEGER(1), FLOAT(2), STRING(3), NONE(8);

  private final int id;

  RequestValueType(int id) {
    this.id = id;
  }

  public int getId() {
    return id;
  }

  public static RequestValueType byId(int id) {
    for (RequestValueType type : values()) {
      if (type.id == id) {
        return type;
      }
    }
    throw new IllegalArgumentException("No request value type with id " + id);
  }
}
