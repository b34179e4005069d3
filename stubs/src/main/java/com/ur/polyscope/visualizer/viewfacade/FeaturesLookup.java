// Stand-in for PolyScope's FeaturesLookup (the host, not part of this project): the installation's features (Base and Tool at the start).
package com.ur.polyscope.visualizer.viewfacade;

import com.ur.polyscope.visualizer.geom.GeomFeature;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class FeaturesLookup {
  private final List<GeomFeature> features = new ArrayList<GeomFeature>();

  public FeaturesLookup() {
    features.add(new GeomFeature("Base"));
    features.add(new GeomFeature("Tool"));
  }

  public List<GeomFeature> getFeatures() {
    return features;
  }
}
