/*
 * Renders placeholder nodes with no icon and their toString as label, and uses the first getText
 * call to queue a reload of the rendered node in its own program tree model.
 */
package com.ur.program.edit.infrastructure.rendering;

import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.SwingUtil;

import gui.program.PlaceholderNode;

import javax.swing.Icon;

public class PlaceholderNodeRenderer implements ProgramTreeNodeRenderer {
    // The first time this renderer is asked for text, a reload of the node is forced.
    boolean forceReload = true;
    @Override
    public boolean isSupported(final AbstractProgramNode abstractProgramNode) {
        return abstractProgramNode instanceof PlaceholderNode;
    }

    @Override
    public Icon getIcon(final AbstractProgramNode abstractProgramNode, final boolean isNodeDefined) {
        // Null is returned whatever isNodeDefined is, so defined and undefined placeholders look
        // the same.
        return null;
    }

    @Override
    public String getText(final AbstractProgramNode abstractProgramNode, final boolean isNodeDefined) {
        // The label is read before the reload is queued, and the reload runs later, so this call
        // returns the current text.
        String result = abstractProgramNode.toString();
        // The flag belongs to the renderer rather than to a node, so only the first placeholder
        // this instance renders triggers a reload; the toggle below makes every later call skip
        // it.
        if (forceReload) {
            forceReload = !forceReload; // toggle
            reloadTreeNode(abstractProgramNode);
        }
        return result;
    }

    private void reloadTreeNode(final AbstractProgramNode abstractProgramNode) {
        // The reload is queued on the EDT with invokeLater.
        SwingUtil.invokeLater(new Runnable() {
            @Override
            public void run() {
                // The tree model is looked up from the node when the queued task runs, not when it
                // was queued.
                abstractProgramNode.getProgramTreeModel().reload(abstractProgramNode);
            }
        });
    }

}
