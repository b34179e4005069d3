// Stand-in for PolyScope's CardLayoutUtil (the host, not part of this project): shows a named card of a CardLayout panel.
package gui.tools.dialogs;

import java.awt.CardLayout;
import java.awt.Container;

public final class CardLayoutUtil {
  private CardLayoutUtil() {
  }

  public static void flipToCard(Container container, String card) {
    ((CardLayout) container.getLayout()).show(container, card);
  }
}
