// Stand-in for PolyScope's TopLevelFeatureRenderingStrategy (the host, not part of this project): shows a feature reference by its text (the feature's name).
package gui.swing.renderers;

import com.ur.polyscope.visualizer.viewfacade.FeaturesLookup;
import com.ur.swing.RenderingStrategy;

import javax.swing.Icon;

public class TopLevelFeatureRenderingStrategy implements RenderingStrategy {
  public TopLevelFeatureRenderingStrategy(FeaturesLookup featuresLookup) {
  }

  @Override
  public String getText(Object item) {
    return String.valueOf(item);
  }

  @Override
  public Icon getIcon(Object item) {
    return null;
  }

  @Override
  public boolean hasError(Object item) {
    return false;
  }
}
