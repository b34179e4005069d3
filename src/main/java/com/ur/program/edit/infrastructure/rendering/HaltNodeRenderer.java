/*
 * Renders halt nodes in the program tree. Only HaltNode instances pass isSupported; getIcon
 * returns the halt icon or its undefined variant based purely on isNodeDefined, and getText uses
 * the node's toString as the label.
 */
package com.ur.program.edit.infrastructure.rendering;

import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.resources.ImageResource;

import gui.program.HaltNode;

import javax.swing.Icon;

public class HaltNodeRenderer implements ProgramTreeNodeRenderer {
    @Override
    public boolean isSupported(AbstractProgramNode programNode) {
        return programNode instanceof HaltNode;
    }

    @Override
    public Icon getIcon(AbstractProgramNode node, boolean isNodeDefined) {
        return isNodeDefined ? ImageResource.programHalt() : ImageResource.programHaltUndefined();
    }

    @Override
    public String getText(AbstractProgramNode node, boolean isNodeDefined) {
        return node.toString();
    }
}
