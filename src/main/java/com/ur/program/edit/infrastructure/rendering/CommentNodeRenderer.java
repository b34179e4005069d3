/*
 * Renders comment nodes in the program tree. isSupported accepts only CommentNode instances,
 * getIcon returns the comment icon or its undefined variant depending solely on the isNodeDefined
 * flag, and the label is whatever the node's toString yields.
 */
package com.ur.program.edit.infrastructure.rendering;

import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.resources.ImageResource;

import gui.program.CommentNode;

import javax.swing.Icon;

public class CommentNodeRenderer implements ProgramTreeNodeRenderer {
    @Override
    public boolean isSupported(AbstractProgramNode programNode) {
        return programNode instanceof CommentNode;
    }

    @Override
    public Icon getIcon(AbstractProgramNode node, boolean isNodeDefined) {
        return isNodeDefined ? ImageResource.programComment() : ImageResource.programCommentUndefined();
    }

    @Override
    public String getText(AbstractProgramNode node, boolean isNodeDefined) {
        return node.toString();
    }
}
