// Stand-in for PolyScope's PinRenderingStrategy (the host, not part of this project): shows an I/O pin by its name, other items as their text.
package gui.swing.renderers;

import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.RenderingStrategy;

import javax.swing.Icon;

public class PinRenderingStrategy implements RenderingStrategy {
  @Override
  public String getText(Object item) {
    return item instanceof Pin ? ((Pin<?>) item).getName() : String.valueOf(item);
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
