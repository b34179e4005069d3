/*
 * Renders wizard nodes in the program tree: isSupported matches only WizardNode, getIcon picks the
 * defined or undefined pattern image from isNodeDefined, and getText uses the node's toString.
 */
package com.ur.program.edit.infrastructure.rendering;

import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.resources.ImageResource;

import gui.program.WizardNode;

import javax.swing.Icon;

public class WizardNodeRenderer implements ProgramTreeNodeRenderer {

    @Override
    public boolean isSupported(AbstractProgramNode programNode) {
        return (programNode instanceof WizardNode);
    }

    @Override
    public Icon getIcon(AbstractProgramNode node, boolean isNodeDefined) {
        // Never returns null, so IdentifyIconAndText does not substitute its generic icon for a
        // wizard node handled here.
        return isNodeDefined ? ImageResource.programPattern() : ImageResource.programPatternUndefined();
    }

    @Override
    public String getText(AbstractProgramNode node, boolean isNodeDefined) {
        return node.toString();
    }

}
