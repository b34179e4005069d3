/*
 * Renders DirectionsLookup.Direction items in a combobox by their label text, with no icon and
 * never an error marker.
 */
package com.ur.program.nodes.directionnode;

import com.ur.swing.RenderingStrategy;

import gui.program.direction.DirectionsLookup;

import javax.swing.Icon;

public class DirectionRenderingStrategy implements RenderingStrategy {
  
  public DirectionRenderingStrategy() { }

  public String getText(Object item) {
    // Any other item type throws ClassCastException.
    DirectionsLookup.Direction direction = (DirectionsLookup.Direction)item;
    return direction.label;
  }

  public Icon getIcon(Object item) {
    return null;
  }
  
  public boolean hasError(Object item) {
    return false;
  }

}
