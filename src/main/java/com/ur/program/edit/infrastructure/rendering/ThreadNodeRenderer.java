/*
 * Supplies the program-tree icon and label for thread nodes. isSupported accepts only ThreadNode
 * instances, getIcon returns the thread icon or its undefined variant depending only on
 * isNodeDefined, and getText returns the node's toString.
 */
package com.ur.program.edit.infrastructure.rendering;

import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.resources.ImageResource;

import gui.program.ThreadNode;

import javax.swing.Icon;

public class ThreadNodeRenderer implements ProgramTreeNodeRenderer {
    @Override
    public boolean isSupported(AbstractProgramNode programNode) {
        return programNode instanceof ThreadNode;
    }

    @Override
    public Icon getIcon(AbstractProgramNode node, boolean isNodeDefined) {
        return isNodeDefined ? ImageResource.programThread() : ImageResource.programThreadUndefined();
    }

    @Override
    public String getText(AbstractProgramNode node, boolean isNodeDefined) {
        return node.toString();
    }
}
