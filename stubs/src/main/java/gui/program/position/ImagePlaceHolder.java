// Stand-in for PolyScope's ImagePlaceHolder (the host, not part of this project): a label shown instead of the robot image when the position is undefined or unreachable.
package gui.program.position;

import com.ur.swing.ViewContext;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class ImagePlaceHolder extends JLabel {
  public ImagePlaceHolder(boolean undefined, boolean unreachable, ViewContext viewContext, Dimension size) {
    super(undefined ? "Position undefined" : unreachable ? "Position unreachable" : "", SwingConstants.CENTER);
    setPreferredSize(size);
  }
}
