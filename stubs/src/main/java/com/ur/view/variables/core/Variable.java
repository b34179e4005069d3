// Stand-in for PolyScope's Variable (the host, not part of this project): a named program variable.
package com.ur.view.variables.core;

import com.ur.polyscope.viewfacade.naming.NamedEntity;

public class Variable implements NamedEntity, java.io.Serializable {
  private String name;
  private Object value;

  // The value the running program last gave it (null before).
  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }

  public Variable(String name) {
    this.name = name;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void setName(String name) {
    this.name = name;
  }

  public boolean isUndefined() {
    return false;
  }

  @Override
  public String toString() {
    return name;
  }
}
