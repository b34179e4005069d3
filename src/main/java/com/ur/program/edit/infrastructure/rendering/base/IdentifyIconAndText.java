/*
 * Resolves the icon and label of a program tree node through the injected set of node renderers.
 * getRenderer finds the first renderer whose isSupported accepts the node, falling back to a
 * default that accepts everything, and caches it in the node's user object. getIcon and getText
 * both go through that lookup. When the chosen renderer yields no icon, getIcon substitutes a
 * generic leaf or branch icon picked by the node's shape and defined state.
 */
package com.ur.program.edit.infrastructure.rendering.base;

import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.resources.ImageResource;

import java.util.Set;

import javax.inject.Inject;
import javax.swing.Icon;

public class IdentifyIconAndText {

    /**
     * Holds no state, so one shared instance serves every node; its null icon triggers the generic
     * fallback in getIcon.
     */
    private static final ProgramTreeNodeRenderer DEFAULT_RENDERER = new DefaultProgramNodeRenderer();

    private final TwoStateIcon leafIcon;
    private final TwoStateIcon branchIcon;
    private final Set<ProgramTreeNodeRenderer> rendererSet;

    @Inject
    IdentifyIconAndText(Set<ProgramTreeNodeRenderer> rendererSet) {
        this.rendererSet = rendererSet;
        leafIcon = new TwoStateIcon(ImageResource.programSet(), ImageResource.programSetUndefined());
        branchIcon = new TwoStateIcon(ImageResource.programRobot(), ImageResource.programRobotUndefined());
    }

    public Icon getIcon(AbstractProgramNode programNode, boolean isLeaf, boolean isNodeDefined) {
        ProgramTreeNodeRenderer renderer = getRenderer(programNode);
        Icon icon = renderer.getIcon(programNode, isNodeDefined);
        if (icon == null) {
            // A node that cannot expand gets the leaf icon even when it has children; for example,
            // isLeaf false with isTreeExpandable false still picks leafIcon.
            TwoStateIcon twoStateIcon = ((isLeaf || !programNode.isTreeExpandable()) ? leafIcon : branchIcon);
            return isNodeDefined ? twoStateIcon.defined() : twoStateIcon.undefined();
        }
        return icon;
    }

    public String getText(AbstractProgramNode programNode, boolean isNodeDefined) {
        ProgramTreeNodeRenderer renderer = getRenderer(programNode);
        return renderer.getText(programNode, isNodeDefined);
    }

    ProgramTreeNodeRenderer getRenderer(AbstractProgramNode programNode) {
        Object userObject = programNode.getUserObject();
        // An empty user object slot is filled with the found renderer, so later calls skip the
        // search; the node keeps that renderer until its user object is replaced.
        if (userObject == null) {
            ProgramTreeNodeRenderer renderer = findRenderer(programNode);
            programNode.setUserObject(renderer);
            return renderer;
        }
        if (userObject instanceof ProgramTreeNodeRenderer) {
            return (ProgramTreeNodeRenderer) userObject;
        }
        // Another object already occupies the slot, so it is left untouched and the search repeats
        // on every call.
        return findRenderer(programNode);
    }

    private ProgramTreeNodeRenderer findRenderer(AbstractProgramNode programNode) {
        // When several renderers support a node, the set's iteration order decides which one wins.
        for (ProgramTreeNodeRenderer candidate : rendererSet)
            if (candidate.isSupported(programNode)) return candidate;
        return DEFAULT_RENDERER;
    }

    private static class DefaultProgramNodeRenderer implements ProgramTreeNodeRenderer {

        @Override
        public boolean isSupported(AbstractProgramNode abstractProgramNode) {
            return true;
        }

        @Override
        public Icon getIcon(AbstractProgramNode abstractProgramNode, boolean isNodeDefined) {
            return null;
        }

        @Override
        public String getText(AbstractProgramNode abstractProgramNode, boolean isNodeDefined) {
            return abstractProgramNode.toString();
        }
    }

    public static class TwoStateIcon {

        private final Icon defined;
        private final Icon undefined;

        public TwoStateIcon(Icon defined, Icon undefined) {
            this.defined = defined;
            this.undefined = undefined;
        }

        public Icon defined() {
            return defined;
        }

        public Icon undefined() {
            return undefined;
        }
    }
}
