/*
 * Lays out a centre placeholder between a left and a right Toggle inside a parent component,
 * keeping the centre's preferred width equal to the resolution width minus both toggles' widths.
 * The toggles call refresh through the callback registered in the constructor. refresh resizes the
 * centre, then repaints and revalidates the parent. As a mouse listener, this class converts
 * events to parent coordinates and hands presses and clicks to the toggle near them, and releases
 * to both. setParent has to run before any refresh or mouse event, since both read parent.
 */
package com.ur.program.edit.infrastructure;

import com.ur.swing.Skin;
import com.ur.swing.Toggleable;

import gui.tree.SidePlaceholders;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.inject.Inject;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

public class G5SidePanels extends MouseInputAdapter implements SidePlaceholders, Toggleable.RefreshCallback
   {
   //
   // Members
   //
   private final Dimension resolution;
   private final Toggle rightToggle;
   private final Toggle leftToggle;
   private JComponent parent;
   private JPanel centerPlaceholder = new JPanel(new BorderLayout());

   @Inject
   public G5SidePanels(Skin skin, G5LeftToggle leftToggle, G5RightToggle rightToggle)
      {
      resolution = skin.getResolution();
      this.leftToggle = leftToggle;
      this.rightToggle = rightToggle;

      leftToggle.setRefreshCallback(this);
      rightToggle.setRefreshCallback(this);
      }

   public void setCenter(JComponent center)
      {
      centerPlaceholder.add(center, BorderLayout.CENTER);
      }

   public void setParent(JComponent parent)
      {
      this.parent = parent;
      parent.add(centerPlaceholder, BorderLayout.CENTER);
      // Each toggle reads the parent's height here when sizing its panels.
      leftToggle.setParentPanel(parent);
      rightToggle.setParentPanel(parent);
      }

   public void setRight(JComponent component)
      {
      rightToggle.putOnPanel(component);
      // After the component is placed, toggle() is called once on the right toggle.
      rightToggle.toggle();
      }

   public void setLeft(JComponent component)
      {
      leftToggle.putOnPanel(component);
      leftToggle.toggle();
      }

   private void resizeCenter()
      {
      centerPlaceholder.setPreferredSize(new Dimension(calculateCenterWidth(), centerPlaceholder.getHeight()));
      }

   private int calculateCenterWidth()
      {
      // Example: a resolution 1280 px wide with toggles reporting 180 and 64 leaves 1036 px for
      // the centre; the height stays at the placeholder's current height.
      return resolution.width - leftToggle.getWidth() - rightToggle.getWidth();
      }

   public void refresh()
      {
      resizeCenter();

      parent.repaint();
      parent.validate();
      }

   public Toggle getRightToggle()
      {
      return rightToggle;
      }

   public Toggle getLeftToggle()
      {
      return leftToggle;
      }

   // Mouse events near either toggle are forwarded to it in the parent's coordinates
   @Override
   public void mouseClicked(MouseEvent e)
      {
      MouseEvent parentEvent = convertMouseEventToParent(e);
      // Each zone reaches 15 px past its toggle's width. The two checks are independent, so if the
      // parent is narrow enough for the zones to overlap, both toggles get the event.
      if (parentEvent.getX() < leftToggle.getWidth() + 15)
         {
         leftToggle.mouseClicked(parentEvent);
         }
      if (parentEvent.getX() > parent.getWidth() - rightToggle.getWidth() - 15)
         {
         rightToggle.mouseClicked(parentEvent);
         }
      }

   @Override
   public void mousePressed(MouseEvent e)
      {
      MouseEvent parentEvent = convertMouseEventToParent(e);
      if (parentEvent.getX() < leftToggle.getWidth() + 15)
         {
         leftToggle.mousePressed(parentEvent);
         }
      if (parentEvent.getX() > parent.getWidth() - rightToggle.getWidth() - 15)
         {
         rightToggle.mousePressed(parentEvent);
         }
      }

   @Override
   public void mouseReleased(MouseEvent e)
      {
      MouseEvent parentEvent = convertMouseEventToParent(e);
      // Releases go to both toggles regardless of position
      leftToggle.mouseReleased(parentEvent);
      rightToggle.mouseReleased(parentEvent);
      }

   private MouseEvent convertMouseEventToParent(MouseEvent e)
      {
      Point point = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), parent);
      return new SidePanelMouseEventWrapper(e, point);
      }

   class SidePanelMouseEventWrapper extends MouseEvent
      {
      private final MouseEvent originalEvent;

      SidePanelMouseEventWrapper(MouseEvent e, Point point)
         {
         // The source is the parent and the point is already converted; the original event is kept
         // only so that consume reaches it.
         super(G5SidePanels.this.parent, 0, 0, 0, point.x, point.y, 1, false);
         originalEvent = e;
         }

      @Override
      public void consume()
         {
         // Consuming marks the original event, not this wrapper, so isConsumed on the wrapper
         // stays false.
         originalEvent.consume();
         }
      }

   }
