/*
 * Picks the program-tree icon and label for loop nodes; the label is the node's toString, and the
 * icon depends on whether the loop condition is checked in a separate thread.
 */
package com.ur.program.edit.infrastructure.rendering;

import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.resources.ImageResource;

import gui.program.LoopNode;

import javax.swing.Icon;

public class LoopNodeRenderer implements ProgramTreeNodeRenderer {
    @Override
    public boolean isSupported(AbstractProgramNode programNode) {
        return programNode instanceof LoopNode;
    }

    @Override
    public Icon getIcon(AbstractProgramNode node, boolean isNodeDefined) {
        LoopNode programNode = (LoopNode) node;
        // A separately threaded condition shows the event icon instead of the loop icon; in both
        // branches a false isNodeDefined selects the undefined variant.
        if (programNode.isCheckConditionInSeperateThread()) {
            return isNodeDefined ? ImageResource.programEvent() : ImageResource.programEventUndefined();
        } else {
            return isNodeDefined ? ImageResource.programLoop() : ImageResource.programLoopUndefined();
        }
    }

    @Override
    public String getText(AbstractProgramNode node, boolean isNodeDefined) {
        return node.toString();
    }
}
