// Stand-in for PolyScope's CommandPanelProvider (the host, not part of this project): a program node that names the card that edits it.
package com.ur.view.program;

import com.ur.swing.CardPanel;

public interface CommandPanelProvider
{
  Class<? extends CardPanel> getCardClass();
}
