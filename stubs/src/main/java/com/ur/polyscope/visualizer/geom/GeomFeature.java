// Stand-in for PolyScope's GeomFeature (the host, not part of this project): a named feature (base, tool, plane, point, ...) of the installation.
package com.ur.polyscope.visualizer.geom;

public class GeomFeature {
  private String name;
  private boolean undefined;

  public GeomFeature(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public boolean isUndefined() {
    return undefined;
  }

  @Override
  public String toString() {
    return name;
  }
}
