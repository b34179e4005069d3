/*
 * Paints the structure view's top section names as vertical text reading bottom to top, stacked
 * from 30 px below the top edge, and selects a section when its label is clicked. Each paint draws
 * the labels and stores every tab's clickable vertical range. mouseClicked reads those ranges, so
 * clicks match nothing before the first paint, and the selection itself is queued through
 * SwingUtil.invokeLater.
 */
package com.ur.program.edit.infrastructure;

import com.ur.swing.SwingUtil;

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

import javax.inject.Inject;
import javax.swing.AbstractButton;
import javax.swing.JPanel;

public class G5LeftReplacement extends JPanel
   {
   //
   // Constants
   //
   private final static int SPACING_IN_PX = 55;

   //
   // Members
   //
   private final AddNodeStructureView structureView;
   private final List<Tab> tabs = new ArrayList<Tab>();

   @Inject
   G5LeftReplacement(AddNodeStructureView structureView)
      {
      this.structureView = structureView;

      List<AbstractButton> sections = structureView.getTopSections();
      // Sections are stored last-first because text rotated by -90 degrees advances upward, so the
      // first section ends up topmost on screen.
      for (int i = sections.size() - 1; i >= 0; --i)
         {
         tabs.add(new Tab(sections.get(i)));
         }

      this.addMouseListener(new MouseAdapter()
         {
         @Override
         public void mouseClicked(MouseEvent e)
            {
            G5LeftReplacement.this.mouseClicked(e);
            }

         });

      }

   public void mouseClicked(MouseEvent e)
      {
      // Consumed events are ignored; otherwise the first tab whose range holds the click's y wins.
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
                  structureView.selectTopSection(tab.section);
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

      AffineTransform oldTransform = g2d.getTransform();

      // With this rotation, drawing x grows upward and screen y equals getHeight()/2 minus drawing
      // x; a baseline of 5 lands 5 px right of centre.
      g2d.transform(AffineTransform.getRotateInstance(-Math.PI / 2));
      FontMetrics fontMetrics = g.getFontMetrics();
      int y = getFullTextHeight(fontMetrics);
      final int endY = getHeight() / 2;
      // Example: a height of 600 with labels 80 and 60 wide gives a total of 30+80+55+60 = 225, so
      // y starts at 75 and the last label ends 30 px from the top.
      y = endY - y;

      for (Tab tab : tabs)
         {
         g2d.drawString(tab.name, y, +5);

         // Cache the clickable range of this tab
         int width = fontMetrics.stringWidth(tab.name);
         // The label's span is padded 27 px on each side. In the example the 80-wide label covers
         // 145..225 and gets 118..252, and the 60-wide one covers 30..90 and gets 3..117, so
         // neighbours meet without overlap.
         tab.setBounds(endY - y - width - 27, endY - y + 27);
         y = y + width + SPACING_IN_PX;
         }

      g2d.setTransform(oldTransform);
      }

   private int getFullTextHeight(FontMetrics fontMetrics)
      {
      int y = 30;

      for (Tab tab : tabs)
         {
         y += fontMetrics.stringWidth(tab.name) + SPACING_IN_PX;
         }
      // No spacing after the last tab
      y -= SPACING_IN_PX;
      return y;
      }

   private class Tab
      {

      private final String name;
      private final AbstractButton section;
      private int startY = -1;
      private int endY = -1;

      private Tab(AbstractButton section)
         {
         this.section = section;
         this.name = section.getText();
         }

      private void setBounds(int startY, int endY)
         {
         this.startY = startY;
         this.endY = endY;
         }

      private boolean isWithinBounds(int y)
         {
         if (this.startY <= y && y <= this.endY)
            {
            return true;
            }
         return false;
         }
      }

   }
