// Stand-in for PolyScope's CardPanel (the host, not part of this project): a panel shown as a card; it keeps what it was entered with and can flip to another card.
package com.ur.swing;

import com.ur.swing.flippable.FlippablePanel;

import java.awt.Container;

import javax.swing.JPanel;

public class CardPanel extends JPanel {
  private Object node;
  private FlipManager flipManager;
  private Runnable onExit;

  public void enter(Object node) {
    this.node = node;
  }

  public Object exit() {
    Runnable run = onExit;
    onExit = null;
    if (run != null) {
      run.run();
    }
    return node;
  }

  public Object getNode() {
    return node;
  }

  // Run once, at the next exit of this card.
  public void setOnExit(Runnable onExit) {
    this.onExit = onExit;
  }

  public FlipManager getFlipManager() {
    return flipManager;
  }

  public void setFlipManager(FlipManager flipManager) {
    this.flipManager = flipManager;
  }

  public void switchTo(Class<?> cardClass) {
    switchTo(cardClass, null);
  }

  // The nearest enclosing flippable panel that has the card shows it; otherwise the flip manager does.
  public void switchTo(Class<?> cardClass, Object node) {
    FlippablePanel panel = findFlippablePanelWith(cardClass);
    if (panel != null) {
      panel.switchTo(cardClass, node);
    } else if (findFlipManager() != null) {
      findFlipManager().switchTo(cardClass);
    }
  }

  // As switchTo, but when the card shown exits by itself, the card shown before it comes back.
  public void stackCurrentCardAndSwitchTo(Class<?> cardClass, Object node) {
    FlippablePanel panel = findFlippablePanelWith(cardClass);
    if (panel != null) {
      panel.stackCurrentCardAndSwitchTo(cardClass, node);
    } else {
      switchTo(cardClass, node);
    }
  }

  private FlippablePanel findFlippablePanelWith(Class<?> cardClass) {
    for (Container each = getParent(); each != null; each = each.getParent()) {
      if (each instanceof FlippablePanel && ((FlippablePanel) each).hasCard(cardClass)) {
        return (FlippablePanel) each;
      }
    }
    return null;
  }

  private FlipManager findFlipManager() {
    for (Container each = this; each != null; each = each.getParent()) {
      if (each instanceof CardPanel && ((CardPanel) each).flipManager != null) {
        return ((CardPanel) each).flipManager;
      }
      if (each instanceof FlipManager) {
        return (FlipManager) each;
      }
    }
    return null;
  }
}
