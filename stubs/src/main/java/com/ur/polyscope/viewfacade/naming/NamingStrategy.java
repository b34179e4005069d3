// Stand-in for PolyScope's NamingStrategy (the host, not part of this project): how entities of one type are named, and which extra names a name reserves.
package com.ur.polyscope.viewfacade.naming;

import java.util.Collections;
import java.util.List;

public abstract class NamingStrategy {
  private final Class<?> type;

  protected NamingStrategy(Class<?> type) {
    this.type = type;
  }

  public Class<?> getType() {
    return type;
  }

  public abstract void setName(NamedEntity entity, String nameCandidate);

  public List<String> getAdditionalReservedNames(String nameCandidate) {
    return Collections.emptyList();
  }

  protected String convertToValidName(String nameCandidate) {
    String name = nameCandidate.trim().replaceAll("[^A-Za-z0-9_]", "_");
    return Character.isLetter(name.charAt(0)) ? name : "n" + name;
  }
}
