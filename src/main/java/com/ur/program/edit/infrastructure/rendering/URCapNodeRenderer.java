/*
 * Supplies tree icons and labels for contributable program nodes from their contribution.
 * isSupported admits only ContributableProgramNode, and getIcon delegates to getCustomIcon.
 * getCustomIcon asks getIconContribution whether the node's extended contribution is an
 * IconContribution and, if so, asks it for an icon. When any step finds nothing the icon is null,
 * and the label is always the node's toString.
 */
package com.ur.program.edit.infrastructure.rendering;

import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.urcaps.extensions.programnodecontribution.ExtendedContribution;
import com.ur.polyscope.urcaps.extensions.programnodecontribution.IconContribution;
import com.ur.util.Optional;

import gui.program.ContributableProgramNode;

import javax.swing.Icon;

public class URCapNodeRenderer implements ProgramTreeNodeRenderer {

    @Override
    public boolean isSupported(AbstractProgramNode programNode) {
        return (programNode instanceof ContributableProgramNode);
    }

    @Override
    public Icon getIcon(AbstractProgramNode node, boolean isNodeDefined) {
        return getCustomIcon(node, isNodeDefined);
    }


    /**
     * Repeats the type check from isSupported, so a node of another type yields null rather than
     * failing on the cast.
     */
    private Icon getCustomIcon(AbstractProgramNode programNode, boolean isNodeDefined) {
        Icon urCapIcon = null;
        if(programNode instanceof ContributableProgramNode) {
            ContributableProgramNode contributablePN = (ContributableProgramNode) programNode;
            Optional<ExtendedContribution> extendedContribution = contributablePN.getContribution().getExtendedContribution();
            IconContribution contributionExtension = getIconContribution(extendedContribution);
            if(contributionExtension != null) {
                // The contribution receives the negation of isNodeDefined, so true is passed when
                // the node is undefined.
                urCapIcon = contributionExtension.getIcon(!isNodeDefined);
            }
        }
        return urCapIcon;
    }

    /**
     * Returns null both for an empty optional and for an extended contribution that is not an
     * IconContribution.
     */
    private IconContribution getIconContribution(Optional<ExtendedContribution> contribution) {
        IconContribution  iconContribution = null;
        if(contribution.isPresent()) {
            ExtendedContribution inputContribution = contribution.get();
            if (inputContribution instanceof IconContribution) {
                iconContribution = (IconContribution) inputContribution;
            }
        }
        return iconContribution;
    }

    @Override
    public String getText(AbstractProgramNode node, boolean isNodeDefined) {
        return node.toString();
    }

}
