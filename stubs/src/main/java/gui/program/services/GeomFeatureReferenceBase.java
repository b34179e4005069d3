// Stand-in for PolyScope's GeomFeatureReferenceBase (the host, not part of this project): a node's reference to a feature.
package gui.program.services;

import com.ur.polyscope.visualizer.geom.GeomFeature;

public abstract class GeomFeatureReferenceBase {
  public abstract GeomFeature getFeature();

  @Override
  public String toString() {
    return String.valueOf(getFeature());
  }
}
