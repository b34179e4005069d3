// Stand-in for PolyScope's MainPanel (the host, not part of this project): the host's top flip panel (and flip manager); its card here is the program tab.
package gui.main;

import com.ur.swing.FlipManager;
import com.ur.swing.flippable.FlippablePanel;

import gui.polyscope.ProgramTab;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MainPanel extends FlippablePanel implements FlipManager
{
  @Inject
  public MainPanel(ProgramTab programTab)
  {
    addCardPanel(ProgramTab.class, programTab);
  }

  public void switchTo(Class<?> cardClass)
  {
    if (hasCard(cardClass)) {
      switchTo(cardClass, null);
    }
  }
}
