// Stand-in for PolyScope's NamedEntity (the host, not part of this project): something in the program with a name (waypoint, variable, ...).
package com.ur.polyscope.viewfacade.naming;

public interface NamedEntity {
  String getName();

  void setName(String name);
}
