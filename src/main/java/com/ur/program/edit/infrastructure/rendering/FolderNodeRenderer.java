/*
 * Supplies the program-tree icon and label for folder nodes. isSupported accepts only FolderNode
 * instances, getIcon chooses the folder icon or its undefined variant from isNodeDefined alone,
 * and getText hands back the node's toString unchanged.
 */
package com.ur.program.edit.infrastructure.rendering;

import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.resources.ImageResource;

import gui.program.FolderNode;

import javax.swing.Icon;

public class FolderNodeRenderer implements ProgramTreeNodeRenderer {
    @Override
    public boolean isSupported(AbstractProgramNode programNode) {
        return programNode instanceof FolderNode;
    }

    @Override
    public Icon getIcon(AbstractProgramNode node, boolean isNodeDefined) {
        return isNodeDefined ? ImageResource.programFolder() : ImageResource.programFolderUndefined();
    }

    @Override
    public String getText(AbstractProgramNode node, boolean isNodeDefined) {
        return node.toString();
    }
}
