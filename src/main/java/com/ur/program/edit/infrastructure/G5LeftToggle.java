/*
 * Sets up the left collapsible side panel: a 180 px wide BorderLayout panel docked west, swapped
 * for a 64 px G5LeftReplacement strip when collapsed. The icon drawn in paintToggleIcon and the
 * area tested in isIconHit are both centred horizontally on the current edge plus a small border,
 * so a change to one offset has to be matched in the other.
 */
package com.ur.program.edit.infrastructure;

import com.ur.program.internal.ImageResource;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.inject.Inject;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class G5LeftToggle extends Toggle
   {
   //
   // Constants
   //
   /** The width of the expanded panel */
   static final int PANEL_WIDTH = 180;

   /** The replacement width when the panel is collapsed */
   static final int REPLACEMENT_WIDTH = 64;

   private static final int ICON_BORDER = 5;

   //
   // Members
   //
   private final ImageResource images;

   @Inject
   G5LeftToggle(G5LeftReplacement replacement, ImageResource images)
      {
      super(new JPanel(new BorderLayout()), replacement, BorderLayout.WEST);
      this.images = images;
      }

   @Override
   public void setParentPanel(JComponent parent)
      {
      super.setParentPanel(parent);
      // Both preferred sizes take the parent's height as it is at the moment the parent is set.
      getPanel().setPreferredSize(new Dimension(PANEL_WIDTH, parent.getHeight()));
      getReplacement().setPreferredSize(new Dimension(REPLACEMENT_WIDTH, parent.getHeight()));
      }

   @Override
   public void paintToggleIcon(Component c, Graphics g)
      {
      final Icon swipeLeft = images.swipeLeft();
      final Icon swipeRight = images.swipeRight();
      if (isShown())
         {
         // The icon centre sits at PANEL_WIDTH + ICON_BORDER = 185 when expanded and at 64 + 7 =
         // 71 when collapsed, centred vertically on the painted component's height.
         int x = PANEL_WIDTH - swipeLeft.getIconWidth() / 2 + ICON_BORDER;
         int y = (c.getHeight() - swipeLeft.getIconHeight()) / 2;
         swipeLeft.paintIcon(c, g, x, y);
         }
      else
         {
         int x = REPLACEMENT_WIDTH - swipeRight.getIconWidth() / 2 + (ICON_BORDER + 2);
         int y = (c.getHeight() - swipeRight.getIconHeight()) / 2;
         swipeRight.paintIcon(c, g, x, y);
         }
      }

   @Override
   public boolean isIconHit(MouseEvent mouseEvent)
      {
      // Setup the initial icon positioning
      int panelX = PANEL_WIDTH + ICON_BORDER;
      if (!isShown())
         {
         panelX = REPLACEMENT_WIDTH + (ICON_BORDER + 2);
         }
      int xpos = mouseEvent.getX();
      int ypos = mouseEvent.getY();
      // The hit area uses the swipe-left icon's size in both states and is centred vertically on
      // the panel's height. Example: a 40x40 icon while expanded gives left 165, so x from 160 to
      // 210 counts as a hit.
      int iconWidth = images.swipeLeft().getIconWidth();
      int iconHeight = images.swipeLeft().getIconHeight();
      int left = panelX - iconWidth / 2;
      int top = (getPanel().getHeight() - iconHeight) / 2;

      // -/+ 5 allows a 5 pixel border around the actual icon. If the user clicks in this
      // "hit zone" it should count as clicking the toggle.
      if (left - 5 <= xpos && xpos <= left + iconWidth + 5 &&
            top - 5 <= ypos && ypos <= top + iconHeight + 5)
         {
         return true;
         }
      return false;
      }
   }
