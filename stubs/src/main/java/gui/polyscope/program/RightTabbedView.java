// Stand-in for PolyScope's RightTabbedView (the host, not part of this project): the program screen's right side of tabs (Command, Graphics, ...); selects one by its card class.
package gui.polyscope.program;

import com.ur.swing.CardPanel;

public interface RightTabbedView
{
  void selectTab(Class<? extends CardPanel> cardPanelClass);
}
