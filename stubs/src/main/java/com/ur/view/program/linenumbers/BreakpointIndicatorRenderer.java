// Stand-in for PolyScope's BreakpointIndicatorRenderer (the host, not part of this project): marks tree rows whose node has a breakpoint with a red bar at the left.
package com.ur.view.program.linenumbers;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.extensible.PostTreeCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.border.CompoundBorder;

public class BreakpointIndicatorRenderer implements PostTreeCellRenderer
{
  private final BreakPointModel breakPointModel;

  @Inject
  public BreakpointIndicatorRenderer(BreakPointModel breakPointModel)
  {
    this.breakPointModel = breakPointModel;
  }

  public Component getTreeCellRendererComponent(Component renderedValue, JTree tree, Object value, boolean selected,
                                                boolean expanded, boolean leaf, int row, boolean hasFocus)
  {
    if (value instanceof AbstractProgramNode && breakPointModel.hasBreakPoint((AbstractProgramNode) value)
        && renderedValue instanceof JComponent) {
      JComponent component = (JComponent) renderedValue;
      component.setBorder(new CompoundBorder(BorderFactory.createMatteBorder(0, 4, 0, 0, Color.RED), component.getBorder()));
    }
    return renderedValue;
  }
}
