// Stand-in for PolyScope's VariableRenderingStrategy (the host, not part of this project): shows a variable by its name, other items as their text.
package gui.swing.renderers;

import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.swing.RenderingStrategy;

import javax.swing.Icon;

public class VariableRenderingStrategy implements RenderingStrategy {
  @Override
  public String getText(Object item) {
    return item instanceof NamedEntity ? ((NamedEntity) item).getName() : String.valueOf(item);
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
