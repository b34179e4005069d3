// Stand-in for PolyScope's FlippablePanel (the host, not part of this project): a CardLayout panel of cards keyed by class; shows one (none before the first switch), entering it and leaving the one before.
package com.ur.swing.flippable;

import com.ur.swing.CardPanel;

import java.awt.CardLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class FlippablePanel extends JPanel {
  private final CardLayout layout = new CardLayout();
  private final Map<Class<?>, CardPanel> cards = new LinkedHashMap<Class<?>, CardPanel>();
  private CardPanel cardParent;
  private Class<?> currentKey;
  private CardPanel currentCard;
  private boolean entered;

  // Shows a blank card until a card is switched to.
  public FlippablePanel() {
    setLayout(layout);
    add(new JPanel(), "");
  }

  public void setCardParent(CardPanel cardParent) {
    this.cardParent = cardParent;
  }

  public void addCardPanel(CardPanel card) {
    addCardPanel(card.getClass(), card);
  }

  public void addCardPanel(Class<?> key, CardPanel card) {
    cards.put(key, card);
    add(card, key.getName());
  }

  public boolean hasCard(Class<?> key) {
    return findKey(key) != null;
  }

  public CardPanel getCurrentCard() {
    return currentCard;
  }

  public void switchTo(Class<?> key, Object node) {
    exitActiveChild();
    currentKey = findKey(key);
    currentCard = cards.get(currentKey);
    layout.show(this, currentKey.getName());
    enterActiveChild(node);
  }

  // Shows the card; when it exits while still shown (its own OK or Cancel), the card shown before comes back with its node.
  public void stackCurrentCardAndSwitchTo(Class<?> key, Object node) {
    final Class<?> previousKey = currentKey;
    final Object previousNode = currentCard == null ? null : currentCard.getNode();
    switchTo(key, node);
    final CardPanel stacked = currentCard;
    if (previousKey != null) {
      stacked.setOnExit(() -> SwingUtilities.invokeLater(() -> {
        if (currentCard == stacked) {
          switchTo(previousKey, previousNode);
        }
      }));
    }
  }

  public void enterActiveChild(Object node) {
    if (currentCard != null) {
      currentCard.enter(node);
      entered = true;
    }
  }

  public void exitActiveChild() {
    if (currentCard != null && entered) {
      entered = false;
      currentCard.exit();
    }
  }

  public void resetAll() {
    exitActiveChild();
    currentKey = null;
    currentCard = null;
    layout.first(this);
  }

  // The card added under this class, else the first one added under a subclass of it.
  private Class<?> findKey(Class<?> key) {
    if (cards.containsKey(key)) {
      return key;
    }
    for (Class<?> each : cards.keySet()) {
      if (key != null && key.isAssignableFrom(each)) {
        return each;
      }
    }
    return null;
  }
}
