/*
 * Renders wait nodes in the program tree: isSupported matches only WaitNode, getIcon picks the
 * defined or undefined wait image from isNodeDefined, and getText uses the node's toString.
 */
package com.ur.program.edit.infrastructure.rendering;

import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.resources.ImageResource;

import gui.program.WaitNode;

import javax.swing.Icon;

public class WaitNodeRenderer implements ProgramTreeNodeRenderer {

    @Override
    public boolean isSupported(AbstractProgramNode programNode) {
        return (programNode instanceof WaitNode);
    }

    @Override
    public Icon getIcon(AbstractProgramNode node, boolean isNodeDefined) {
        // Never returns null, so IdentifyIconAndText does not substitute its generic icon for a
        // wait node handled here.
        return isNodeDefined ? ImageResource.programWait() : ImageResource.programWaitUndefined();
    }

    @Override
    public String getText(AbstractProgramNode node, boolean isNodeDefined) {
        return node.toString();
    }

}
