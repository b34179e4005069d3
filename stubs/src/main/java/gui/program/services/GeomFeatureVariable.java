// Stand-in for PolyScope's GeomFeatureVariable (the host, not part of this project): a variable holding a feature; undefined while it has none.
package gui.program.services;

import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.view.variables.core.Variable;

public class GeomFeatureVariable extends Variable {
  private final GeomFeature feature;

  public GeomFeatureVariable(String name, GeomFeature feature) {
    super(name);
    this.feature = feature;
  }

  public GeomFeature dereference() {
    return feature;
  }

  @Override
  public boolean isUndefined() {
    return feature == null;
  }
}
