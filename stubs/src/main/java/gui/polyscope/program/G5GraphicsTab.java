// Stand-in for PolyScope's G5GraphicsTab (the host, not part of this project): the G5 program screen's Graphics tab, an empty card (no 3D view in the stand-in).
package gui.polyscope.program;

import com.ur.swing.CardPanel;

import javax.inject.Singleton;

@Singleton
public class G5GraphicsTab extends CardPanel
{
}
