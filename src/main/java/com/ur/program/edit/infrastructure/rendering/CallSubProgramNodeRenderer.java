/*
 * Gives the program tree its icon and label for call-subprogram nodes. isSupported accepts only
 * CallSubProgramNode instances, getIcon picks the defined or undefined call icon from
 * isNodeDefined alone without reading the node, and getText returns the node's toString unchanged.
 */
package com.ur.program.edit.infrastructure.rendering;

import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.resources.ImageResource;

import gui.program.CallSubProgramNode;

import javax.swing.Icon;

public class CallSubProgramNodeRenderer implements ProgramTreeNodeRenderer {
    @Override
    public boolean isSupported(AbstractProgramNode programNode) {
        return programNode instanceof CallSubProgramNode;
    }

    @Override
    public Icon getIcon(AbstractProgramNode node, boolean isNodeDefined) {
        return isNodeDefined ? ImageResource.programCallsubprogram() : ImageResource.programCallsubprogramUndefined();
    }

    @Override
    public String getText(AbstractProgramNode node, boolean isNodeDefined) {
        return node.toString();
    }
}
