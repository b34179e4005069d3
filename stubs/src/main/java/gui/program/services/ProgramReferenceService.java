// Stand-in for PolyScope's ProgramReferenceService (the host, not part of this project): makes the program's references to installation features.
package gui.program.services;

import com.ur.polyscope.visualizer.geom.GeomFeature;

import javax.inject.Singleton;

@Singleton
public class ProgramReferenceService {
  public GeomFeatureReference createFeatureReference(GeomFeature feature) {
    return new GeomFeatureReference(feature);
  }
}
