/*
 * Renders a suppressed node by delegating to an injected renderer that supports the node it wraps,
 * so the tree shows the wrapped node's icon and label. Both methods ignore the caller's
 * isNodeDefined and derive it from the wrapped node instead.
 */
package com.ur.program.edit.infrastructure.rendering;

import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.program.SuppressedNode;

import java.util.Set;

import javax.inject.Inject;
import javax.swing.Icon;

public class SuppressedNodeRenderer implements ProgramTreeNodeRenderer {

    /**
     * The first renderer in the set's iteration order whose isSupported accepts the wrapped node
     * is used; later matches are never consulted.
     */
    private final Set<ProgramTreeNodeRenderer> rendererSet;

    @Inject
    public SuppressedNodeRenderer(Set<ProgramTreeNodeRenderer> rendererSet) {
        this.rendererSet = rendererSet;
    }

    @Override
    public boolean isSupported(AbstractProgramNode abstractProgramNode) {
        return abstractProgramNode instanceof SuppressedNode;
    }

    @Override
    public Icon getIcon(AbstractProgramNode abstractProgramNode, boolean isNodeDefined) {
        SuppressedNode suppressedNode = (SuppressedNode) abstractProgramNode;
        AbstractProgramNode childNode = suppressedNode.getSuppressedNode();
        // Overwrites the parameter, so an undefined wrapped node gets the undefined icon whatever
        // the caller passed.
        isNodeDefined = !childNode.isUndefined();
        for (ProgramTreeNodeRenderer programTreeNodeRenderer : rendererSet) {
            if (programTreeNodeRenderer.isSupported(childNode)) {
                return programTreeNodeRenderer.getIcon(childNode, isNodeDefined);
            }
        }
        return null;
    }

    @Override
    public String getText(AbstractProgramNode abstractProgramNode, boolean isNodeDefined) {
        SuppressedNode suppressedNode = (SuppressedNode) abstractProgramNode;
        AbstractProgramNode childNode = suppressedNode.getSuppressedNode();
        isNodeDefined = !childNode.isUndefined();
        for (ProgramTreeNodeRenderer programTreeNodeRenderer : rendererSet) {
            if (programTreeNodeRenderer.isSupported(childNode)) {
                return programTreeNodeRenderer.getText(childNode, isNodeDefined);
            }
        }
        // With no matching renderer the label falls back to the suppressed node's own toString,
        // while getIcon returns null in the same case.
        return abstractProgramNode.toString();
    }
}
