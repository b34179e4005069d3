// Stand-in for PolyScope's MainPanel (the host, not part of this project): the host's top flip panel (and flip manager); its cards here are the program, move and auto move tabs.
package gui.main;

import com.ur.move.MoveTab;
import com.ur.move.automove.AutoMoveTab;
import com.ur.swing.FlipManager;
import com.ur.swing.flippable.FlippablePanel;

import gui.polyscope.ProgramTab;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MainPanel extends FlippablePanel implements FlipManager
{
  @Inject
  public MainPanel(ProgramTab programTab, MoveTab moveTab, AutoMoveTab autoMoveTab)
  {
    addCardPanel(ProgramTab.class, programTab);
    addCardPanel(MoveTab.class, moveTab);
    addCardPanel(AutoMoveTab.class, autoMoveTab);
  }

  public void switchTo(Class<?> cardClass)
  {
    if (hasCard(cardClass)) {
      switchTo(cardClass, null);
    }
  }
}
