// Stand-in for PolyScope's CommandPanelContribution (the host, not part of this project): an extra card for the Command tab, with the class it is found by.
package com.ur.view.program;

import com.ur.swing.CardPanel;

public interface CommandPanelContribution
{
  Class<? extends CardPanel> getCardPanelClass();

  CardPanel getCardPanel();
}
