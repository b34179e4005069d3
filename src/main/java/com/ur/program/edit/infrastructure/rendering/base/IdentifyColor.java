/*
 * Chooses the text colour of a program tree node, using the wrapped tree renderer's own selection
 * colours as the default.
 */
package com.ur.program.edit.infrastructure.rendering.base;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.program.CommentNode;
import gui.program.MainProgram;
import gui.program.PlaceholderNode;
import gui.program.SuppressedNode;

import java.awt.Color;

import javax.swing.tree.DefaultTreeCellRenderer;

public class IdentifyColor {

    private DefaultTreeCellRenderer renderer;

    public IdentifyColor(DefaultTreeCellRenderer renderer) {
        this.renderer = renderer;
    }

    public Color getForegroundColor(boolean selected, AbstractProgramNode programNode) {
        // Checked first, so placeholder, suppressed and comment nodes stay gray even while
        // executing or selected.
        if ((programNode instanceof PlaceholderNode) || (programNode instanceof SuppressedNode) || (programNode instanceof CommentNode)) {
            return Color.GRAY;
        }
        // Executing nodes turn blue, except the main program, which falls through to the selection
        // colours.
        if (programNode.isExecuting() && !(programNode instanceof MainProgram)) {
            return Color.BLUE;
        }
        if (selected)
            return renderer.getTextSelectionColor();

        return renderer.getTextNonSelectionColor();
    }
}
