// Stand-in for PolyScope's BoundsPopupMenuListener (the host, not part of this project): widens a combo box's popup so long item texts show in full.
package gui.tools;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;

public class BoundsPopupMenuListener implements PopupMenuListener {
  public static void enableOnComboBox(JComboBox<?> comboBox, boolean enabled) {
    for (PopupMenuListener listener : comboBox.getPopupMenuListeners()) {
      if (listener instanceof BoundsPopupMenuListener) {
        comboBox.removePopupMenuListener(listener);
      }
    }
    if (enabled) {
      comboBox.addPopupMenuListener(new BoundsPopupMenuListener());
    }
  }

  @Override
  public void popupMenuWillBecomeVisible(final PopupMenuEvent e) {
    final JComboBox<?> comboBox = (JComboBox<?>) e.getSource();
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        Object child = comboBox.getAccessibleContext().getAccessibleChild(0);
        if (child instanceof BasicComboPopup) {
          BasicComboPopup popup = (BasicComboPopup) child;
          JList<?> list = popup.getList();
          JScrollPane scrollPane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, list);
          int width = Math.max(comboBox.getWidth(), list.getPreferredSize().width + scrollPane.getVerticalScrollBar().getPreferredSize().width);
          Dimension size = scrollPane.getPreferredSize();
          scrollPane.setPreferredSize(new Dimension(width, size.height));
          scrollPane.setMaximumSize(new Dimension(width, size.height));
          popup.pack();
        }
      }
    });
  }

  @Override
  public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
  }

  @Override
  public void popupMenuCanceled(PopupMenuEvent e) {
  }
}
