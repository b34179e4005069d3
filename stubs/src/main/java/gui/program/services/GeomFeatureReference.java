// Stand-in for PolyScope's GeomFeatureReference (the host, not part of this project): a reference to an installation feature; equal when they point at the same feature.
package gui.program.services;

import com.ur.polyscope.visualizer.geom.GeomFeature;

public class GeomFeatureReference extends GeomFeatureReferenceBase {
  private final GeomFeature feature;

  public GeomFeatureReference(GeomFeature feature) {
    this.feature = feature;
  }

  @Override
  public GeomFeature getFeature() {
    return feature;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof GeomFeatureReference && ((GeomFeatureReference) other).feature == feature;
  }

  @Override
  public int hashCode() {
    return System.identityHashCode(feature);
  }
}
