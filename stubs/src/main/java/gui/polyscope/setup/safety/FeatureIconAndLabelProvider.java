// Stand-in for PolyScope's FeatureIconAndLabelProvider (the host, not part of this project): shows a feature (or a reference to one) in a combo box by its name, without icon.
package gui.polyscope.setup.safety;

import com.ur.swing.RenderingStrategy;

import javax.swing.Icon;

public class FeatureIconAndLabelProvider implements RenderingStrategy
{
  public String getText(Object item)
  {
    return item == null ? "" : item.toString();
  }

  public Icon getIcon(Object item)
  {
    return null;
  }

  public boolean hasError(Object item)
  {
    return false;
  }
}
