/*
 * Supplies the program-tree icon and label for set nodes. isSupported accepts only SetNode
 * instances, getIcon picks the set icon or its undefined variant from isNodeDefined alone, and
 * getText returns the node's toString.
 */
package com.ur.program.edit.infrastructure.rendering;

import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.resources.ImageResource;

import gui.program.setnode.SetNode;

import javax.swing.Icon;

public class SetNodeRenderer implements ProgramTreeNodeRenderer {
    @Override
    public boolean isSupported(AbstractProgramNode programNode) {
        return programNode instanceof SetNode;
    }

    @Override
    public Icon getIcon(AbstractProgramNode node, boolean isNodeDefined) {
        return isNodeDefined ? ImageResource.programSet() : ImageResource.programSetUndefined();
    }

    @Override
    public String getText(AbstractProgramNode node, boolean isNodeDefined) {
        return node.toString();
    }
}
