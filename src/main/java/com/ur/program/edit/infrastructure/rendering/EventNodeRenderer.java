/*
 * Renders event nodes in the program tree. isSupported matches only EventNode instances, getIcon
 * selects the defined or undefined event icon from isNodeDefined without looking at the node, and
 * getText returns the node's toString as the label.
 */
package com.ur.program.edit.infrastructure.rendering;

import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.resources.ImageResource;

import gui.program.EventNode;

import javax.swing.Icon;

public class EventNodeRenderer implements ProgramTreeNodeRenderer {
    @Override
    public boolean isSupported(AbstractProgramNode programNode) {
        return programNode instanceof EventNode;
    }

    @Override
    public Icon getIcon(AbstractProgramNode node, boolean isNodeDefined) {
        return isNodeDefined ? ImageResource.programEvent() : ImageResource.programEventUndefined();
    }

    @Override
    public String getText(AbstractProgramNode node, boolean isNodeDefined) {
        return node.toString();
    }
}
