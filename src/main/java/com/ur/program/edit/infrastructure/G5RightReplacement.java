/*
 * Paints the program panel's tab titles as vertical text reading top to bottom, starting 30 px
 * below the top edge, and selects the matching tab in RightTabbedView when a label is clicked.
 * Titles and card panel classes come from the contribution's map in its iteration order. Paint
 * draws the labels and records each one's clickable vertical range, which mouseClicked uses, so
 * clicks hit nothing before the first paint.
 */
package com.ur.program.edit.infrastructure;

import com.ur.swing.CardPanel;
import com.ur.swing.SwingUtil;

import gui.polyscope.program.ProgramPanel;
import gui.polyscope.program.RightTabbedView;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.swing.JPanel;

public class G5RightReplacement extends JPanel
   {
   //
   // Constants
   //
   private final static int SPACING_IN_PX = 55;

   //
   // Members
   //
   private final RightTabbedView rightTabbedView;

   private final List<Tab> tabs = new ArrayList<Tab>();

   @Inject
   G5RightReplacement(ProgramPanel.ProgramPanelContribution programPanelContribution, RightTabbedView rightTabbedView)
      {
      this.rightTabbedView = rightTabbedView;

      final Map<CardPanel, String> tabsMap = programPanelContribution.getOrderedMap();
      for (CardPanel cardPanel : tabsMap.keySet())
         {
         // Only the panel's class is kept, because selection later goes through RightTabbedView by
         // class.
         tabs.add(new Tab(cardPanel.getClass(), tabsMap.get(cardPanel)));
         }

      this.addMouseListener(new MouseAdapter()
         {
         @Override
         public void mouseClicked(MouseEvent e)
            {
            G5RightReplacement.this.mouseClicked(e);
            }

         });

      }

   public void mouseClicked(MouseEvent e)
      {
      // Consumed events are skipped; the first tab whose range holds the y coordinate is selected
      // on a later pass via SwingUtil.invokeLater.
      if (e.isConsumed())
         {
         return;
         }
      for (final Tab tab : tabs)
         {
         if (tab.isWithinBounds(e.getY()))
            {
            SwingUtil.invokeLater(new Runnable()
               {
               public void run()
                  {
                  rightTabbedView.selectTab(tab.cardPanelClass);
                  }

               });
            return;
            }
         }
      }

   @Override
   public void paint(Graphics g)
      {

      final int startFontSize = 16;

      // Setup to draw a centered rotated string
      Graphics2D g2d = (Graphics2D) g;
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_ON);
      g2d.setFont(new Font("DejaVu", Font.BOLD, startFontSize));

      final Dimension dim = this.getSize();

      AffineTransform at = AffineTransform.getTranslateInstance(
            dim.width / 2,
            dim.height / 2);

      g2d.transform(at);

      AffineTransform originalAt = g2d.getTransform();

      // After this +90 degree rotation, drawing x grows downward and screen y equals getHeight()/2
      // plus drawing x; a baseline of 5 lands 5 px left of centre.
      g2d.transform(AffineTransform.getRotateInstance(Math.PI / 2));
      FontMetrics fontMetrics = g.getFontMetrics();
      final int startY = -getHeight() / 2;
      int y = startY + 30;

      for (Tab tab : tabs)
         {
         g2d.drawString(tab.name, y, +5);

         // Cache the clickable range of this tab
         int width = fontMetrics.stringWidth(tab.name);
         // Subtracting startY converts back to panel y, and the span is padded 27 px above and
         // below. Example: widths 70 then 90 put the first label at 30..100 with range 3..127 and
         // the second at 155..245 with range 128..272.
         tab.setBounds(y - startY - 27, y - startY + width + 27);
         y = y + width + SPACING_IN_PX;
         }

      g2d.setTransform(originalAt);
      }

   private class Tab
      {

      private final String name;
      private final Class<? extends CardPanel> cardPanelClass;
      private int startY = -1;
      private int endY = -1;

      private Tab(Class<? extends CardPanel> cardPanelClass, String name)
         {
         this.cardPanelClass = cardPanelClass;
         this.name = name;
         }

      private void setBounds(int startY, int endY)
         {
         this.startY = startY;
         this.endY = endY;
         }

      private boolean isWithinBounds(int y)
         {
         // The lower end is inclusive and the upper end exclusive.
         if (this.startY <= y && y < this.endY)
            {
            return true;
            }
         return false;
         }
      }

   }
