// Stand-in for PolyScope's ProgramTab (the host, not part of this project): the main panel's card that holds the program screen (leaving it leaves the shown side tab, coming back enters it again); names the add-node sections.
package gui.polyscope;

import com.ur.swing.CardPanel;

import gui.polyscope.program.ProgramPanel;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProgramTab extends CardPanel
{
  public static final String BASIC_NODES_SECTION = "basicNodesSection";
  public static final String ADVANCED_NODES_SECTION = "advancedNodesSection";
  public static final String WIZARD_NODES_SECTION = "wizardNodesSection";
  public static final String URCAPS_NODES_SECTION = "urcapsNodesSection";

  private final ProgramPanel programPanel;

  @Inject
  public ProgramTab(ProgramPanel programPanel)
  {
    this.programPanel = programPanel;
    setLayout(new BorderLayout());
    add(programPanel, BorderLayout.CENTER);
  }

  @Override
  public void enter(Object node)
  {
    super.enter(node);
    programPanel.getRightCards().enterActiveChild(null);
  }

  @Override
  public Object exit()
  {
    programPanel.getRightCards().exitActiveChild();
    return super.exit();
  }
}
