/*
 * Renders subprogram nodes in the program tree. isSupported matches only SubProgramNode instances,
 * getIcon chooses the defined or undefined subprogram icon purely from isNodeDefined, and getText
 * returns the node's toString as the label.
 */
package com.ur.program.edit.infrastructure.rendering;

import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.resources.ImageResource;

import gui.program.SubProgramNode;

import javax.swing.Icon;

public class SubProgramNodeRenderer implements ProgramTreeNodeRenderer {
    @Override
    public boolean isSupported(AbstractProgramNode programNode) {
        return programNode instanceof SubProgramNode;
    }

    @Override
    public Icon getIcon(AbstractProgramNode node, boolean isNodeDefined) {
        return isNodeDefined ? ImageResource.programSubprogram() : ImageResource.programSubprogramUndefined();
    }

    @Override
    public String getText(AbstractProgramNode node, boolean isNodeDefined) {
        return node.toString();
    }
}
