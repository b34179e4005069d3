package com.ur.program.nodes.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.program.Components;
import com.ur.program.ProgramStart;
import com.ur.program.edit.infrastructure.CommandTab;
import com.ur.program.edit.infrastructure.ProgramNodeReadOnlyPanelWrapper;
import com.ur.program.internal.TextResource;
import com.ur.swing.CardPanel;
import com.ur.swing.flippable.FlippablePanel;

import gui.commandpanels.wizards.PatternCard;
import gui.polyscope.program.ProgramPanel;
import gui.program.PatternNode;
import gui.program.PatternNode.Type;
import gui.program.position.PositionNode;

import javax.swing.AbstractButton;
import javax.swing.tree.TreePath;

import org.junit.Test;

/** J30: line/square/box/list on the new pattern card turn the node into that pattern with its positions and show the pattern card. */
public class NewPatternCardTest {

  private void picksEachType(Generation generation, Class<?> cardClass) {
    Injector injector = ProgramStart.start(generation);
    TextResource text = injector.getInstance(TextResource.class);
    String[] buttons = {text.Line(), text.Square(), text.Box(), text.List()};
    Type[] types = {Type.LINE, Type.SQUARE, Type.BOX, Type.LIST};
    // Index i of each array belongs to the same pattern, e.g. Box with `Type.BOX` and 8 positions.
    int[] positions = {2, 4, 8, 1};
    for (int i = 0; i < types.length; i++) {
      // A new node for each round, so every choice starts from an unchosen pattern.
      PatternNode node = new PatternNode();
      CardPanel card = Components.showCardOf(injector, node);
      assertSame(cardClass, card.getClass());
      String label = buttons[i];
      // `AbstractButton` matches any kind of button, found by its visible text.
      AbstractButton button = Components.all(card, AbstractButton.class).stream().filter(each -> label.equals(each.getText())).findFirst().get();
      ProgramStart.onEdt(button::doClick);

      assertEquals(types[i], node.getDimensionality());
      assertEquals(positions[i], node.getChildCount());
      assertTrue(node.getFirstChild() instanceof PositionNode);
      CardPanel shown = ((FlippablePanel) CommandTab.getInstance().getComponent(0)).getCurrentCard();
      // The shown card is a read-only wrapper, and `unwrapCardClass` names the card class it
      // holds.
      assertSame(PatternCard.class, ((ProgramNodeReadOnlyPanelWrapper) shown).unwrapCardClass());
      assertSame(node, shown.getNode());
      TreePath first = new TreePath(((PositionNode) node.getFirstChild()).getPath());
      // `isVisible` is true only when every ancestor of the path is expanded, so the tree must
      // have opened the pattern.
      assertTrue("the new positions are shown in the tree", injector.getInstance(ProgramPanel.class).getTree().isVisible(first));
    }
  }

  @Test(timeout = 120000)
  public void g5() {
    picksEachType(Generation.G5, G5NewPatternCard.class);
  }

  @Test(timeout = 120000)
  public void g3() {
    picksEachType(Generation.G3, G3NewPatternCard.class);
  }
}
