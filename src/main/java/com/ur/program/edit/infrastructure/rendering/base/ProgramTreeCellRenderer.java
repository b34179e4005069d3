package com.ur.program.edit.infrastructure.rendering.base;

import com.ur.polyscope.installation.loading.InstallationLoadingContext;
import com.ur.polyscope.program.ProgramLoadingContext;
import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.program.SuppressedNode;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeListener;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.tree.DefaultTreeCellRenderer;

public class ProgramTreeCellRenderer extends DefaultTreeCellRenderer {

  private final ProgramLoadingContext programLoadingContext;
  private final Border defaultBorder;
  private final CompoundBorder errorBorder;
  private final IdentifyFont identifyFont;
  private final InstallationLoadingContext installationLoadingContext;
  private final IdentifyIconAndText identifyIconAndText;
  private final IdentifyColor identifyColor;

  @Inject
  public ProgramTreeCellRenderer(IdentifyIconAndText identifyIconAndText,
                                 IdentifyFont identifyFont,
                                 ProgramLoadingContext programLoadingContext,
                                 InstallationLoadingContext installationLoadingContext) {
    this.identifyIconAndText = identifyIconAndText;
    this.identifyFont = identifyFont;
    this.installationLoadingContext = installationLoadingContext;
    this.identifyColor = new IdentifyColor(this);
    this.programLoadingContext = programLoadingContext;
    // The border is captured before any setBorder call, so defaultBorder is the superclass's own
    // border. errorBorder wraps it in a red line.
    this.defaultBorder = getBorder();
    this.errorBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.RED), defaultBorder);
  }

  @Override
  protected void firePropertyChange(String s, Object o, Object o1) {
    // We override this method just to squelch propertyChange events sent by the DefaultTreeCellRenderer superclass.
  }

  @Override
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    // We override this method just to squelch propertyChangeListeners added by the DefaultTreeCellRenderer superclass.
  }

  /**
   * Method overridden from DefaultTreeCellRenderer.
   *
   * @param tree     a tree
   * @param value    the AbstractProgramNode
   * @param sel      a boolean representing whether the item is selected
   * @param expanded a boolean representing whether the item is expanded
   * @param leaf     a boolean representing whether the item is a leaf
   * @param row      the row number in the tree
   * @param hasFocus a boolean representing whether the item has focus
   * @return the customized TreeCellRenderer
   */
  @Override
  public Component getTreeCellRendererComponent(JTree tree,
                                               Object value,
                                               boolean sel,
                                               boolean expanded,
                                               boolean leaf,
                                               int row,
                                               boolean hasFocus) {
    // The value must be an AbstractProgramNode. Any other type throws ClassCastException.
    AbstractProgramNode programNode = (AbstractProgramNode) value;

    // The superclass's paint reads these protected fields to draw the selection background and
    // focus.
    this.hasFocus = hasFocus;
    this.selected = sel;
    // While a program or installation is loading, every node counts as defined. This keeps nodes
    // from getting the undefined font or icon during loading.
    boolean isNodeDefined = programLoadingContext.isLoading() ||
        installationLoadingContext.isLoading() || programNode.isDefined();
    setFont(identifyFont.selectFontFor(programNode, isNodeDefined));
    setForeground(identifyColor.getForegroundColor(sel, programNode));
    setComponentOrientation(tree.getComponentOrientation());
    setEnabled(!(programNode instanceof SuppressedNode));
    // This single instance is reused for every row. Setting the border on each call stops one
    // row's error border from carrying over to the next.
    setBorder(programNode.hasScriptError() ? errorBorder : defaultBorder);
    setIcon(identifyIconAndText.getIcon(programNode, leaf, isNodeDefined));
    setText(identifyIconAndText.getText(programNode, isNodeDefined));
    // The accessible context is cleared so it is rebuilt lazily for this cell's current state.
    accessibleContext = null;

    return this;
  }
}
