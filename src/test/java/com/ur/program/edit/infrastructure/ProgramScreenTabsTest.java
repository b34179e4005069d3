/*
 * Checks the G5 program screen: its three tab buttons, the card each tab shows, and folding of the
 * two side panels. Folding is driven by real clicks at the panel edges and measured from the
 * panel's BorderLayout after each click. The right panel is swapped for another component while
 * folded, so the helpers look the side components up again every time.
 */
package com.ur.program.edit.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.program.Components;
import com.ur.program.ProgramStart;
import com.ur.view.variables.G5VariableValuesTab;

import gui.main.HostWindow;
import gui.polyscope.program.G5GraphicsTab;
import gui.polyscope.program.ProgramPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JToggleButton;

import org.junit.Test;

/** J4 (G5): Command/Graphics/Variables tabs; the fold icons fold the left and right side panels to 64 px and back. */
public class ProgramScreenTabsTest {

  /**
   * Collects only toggle buttons named "tab.…", in the order Components.all returns them, which
   * the assertion expects to be Command, Graphics, Variables.
   */
  static List<String> tabTexts(ProgramPanel panel) {
    List<String> texts = new ArrayList<String>();
    for (JToggleButton each : Components.all(panel, JToggleButton.class)) {
      if (each.getName() != null && each.getName().startsWith("tab.")) {
        texts.add(each.getText());
      }
    }
    return texts;
  }

  static Class<?> shownTab(ProgramPanel panel) {
    // The class of the card shown in the right card panel tells which tab is active.
    return panel.getRightCards().getCurrentCard().getClass();
  }

  private static Component side(ProgramPanel panel, String where) {
    // The side panels are the WEST and EAST components of the panel's BorderLayout.
    return ((BorderLayout) panel.getLayout()).getLayoutComponent(where);
  }

  /** Clicks the fold icon, drawn across the inner edge of the side panel, half-way down (the right one on its part over the side panel). */
  private static int foldAndMeasure(ProgramPanel panel, String where) {
    Rectangle side = side(panel, where).getBounds();
    // For the left side at x 0 and width 180 the click lands at x 181, just past its inner edge,
    // while for the right side it lands one pixel inside its left edge.
    int x = BorderLayout.WEST.equals(where) ? side.x + side.width + 1 : side.x + 1;
    Components.click(panel, x, side.y + side.height / 2);
    // The side is fetched again after the click because folding the right side puts a different
    // component in EAST.
    return side(panel, where).getWidth();
  }

  @Test
  public void g5TabsAndFoldingSidePanels() throws Exception {
    Injector injector = ProgramStart.start(Generation.G5);
    HostWindow.show(injector);
    ProgramPanel panel = injector.getInstance(ProgramPanel.class);
    // The empty event-thread task lets the window finish its layout before widths are read.
    ProgramStart.onEdt(() -> { });

    assertEquals("[Command, Graphics, Variables]", tabTexts(panel).toString());
    assertSame(CommandTab.class, shownTab(panel));

    Component leftPanel = side(panel, BorderLayout.WEST);
    Component rightPanel = side(panel, BorderLayout.EAST);
    // Unfolded widths are 180 px on the left and 710 px on the right, and folding brings either
    // one to 64 px.
    assertEquals(180, leftPanel.getWidth());
    assertEquals(710, rightPanel.getWidth());

    assertEquals(64, foldAndMeasure(panel, BorderLayout.WEST));
    assertEquals(180, foldAndMeasure(panel, BorderLayout.WEST));
    assertSame(leftPanel, side(panel, BorderLayout.WEST));
    assertEquals(64, foldAndMeasure(panel, BorderLayout.EAST));
    // Folded, the right side is a different component, and unfolding puts the original one back.
    assertTrue(side(panel, BorderLayout.EAST) != rightPanel);
    assertEquals(710, foldAndMeasure(panel, BorderLayout.EAST));
    assertSame(rightPanel, side(panel, BorderLayout.EAST));

    // a click beside the icon (on the tree) folds nothing
    Rectangle left = leftPanel.getBounds();
    // 40 px past the left panel's edge is on the tree, away from the fold icon.
    Components.click(panel, left.x + left.width + 40, left.y + left.height / 2);
    assertEquals(180, side(panel, BorderLayout.WEST).getWidth());

    ProgramStart.onEdt(() -> Components.named(panel, "tab.Graphics", JToggleButton.class).doClick());
    assertSame(G5GraphicsTab.class, shownTab(panel));
    ProgramStart.onEdt(() -> Components.named(panel, "tab.Variables", JToggleButton.class).doClick());
    assertSame(G5VariableValuesTab.class, shownTab(panel));
  }
}
