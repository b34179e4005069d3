/*
 * Chooses the program-tree icon for if nodes from three icon pairs, with isNodeDefined selecting
 * each pair's undefined variant; the label is the node's toString.
 */
package com.ur.program.edit.infrastructure.rendering;

import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.resources.ImageResource;

import gui.program.IfNode;

import javax.swing.Icon;

public class IfNodeRenderer implements ProgramTreeNodeRenderer {
    @Override
    public boolean isSupported(AbstractProgramNode programNode) {
        return programNode instanceof IfNode;
    }

    @Override
    public Icon getIcon(AbstractProgramNode node, boolean isNodeDefined) {
        // The cast relies on isSupported having accepted the node; any other node type throws
        // ClassCastException here.
        IfNode programNode = (IfNode) node;
        // Checked first, so a condition run in a separate thread shows the event icon even when
        // the type is ELSE; otherwise ELSE gets the else icon and every other type gets the
        // if-else icon.
        if (programNode.isCheckConditionInSeperateThread()) {
            return isNodeDefined ? ImageResource.programEvent() : ImageResource.programEventUndefined();
        } else if (programNode.getType() == IfNode.Type.ELSE) {
            return isNodeDefined ? ImageResource.programElse() : ImageResource.programElseUndefined();
        } else {
            return isNodeDefined ? ImageResource.programIfElse() : ImageResource.programIfElseUndefined();
        }
    }

    @Override
    public String getText(AbstractProgramNode node, boolean isNodeDefined) {
        return node.toString();
    }
}
