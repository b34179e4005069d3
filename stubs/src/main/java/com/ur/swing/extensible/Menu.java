// Stand-in for PolyScope's Menu (the host, not part of this project): a view that takes menu items contributed to it.
package com.ur.swing.extensible;

public interface Menu {
  void addMenuItem(MenuExtension.MenuContribution contribution);
}
