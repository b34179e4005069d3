/*
 * Adjusts tree cell labels so that program nodes matching an active search are drawn on a yellow
 * background. A selected row keeps its normal selection look instead.
 */
package com.ur.program.search;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.extensible.PostTreeCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.inject.Inject;
import javax.swing.JLabel;
import javax.swing.JTree;

public class SearchPostRenderer implements PostTreeCellRenderer {
    public static final Color HI_LITE_COLOR = Color.yellow;
    private SearchBackendService searchBackendService;

    @Inject
    public SearchPostRenderer(SearchBackendService searchBackendService) {
        this.searchBackendService = searchBackendService;
    }

    public Component getTreeCellRendererComponent(Component renderedValue, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        JLabel label = (JLabel) renderedValue;

        if (value instanceof AbstractProgramNode) {
            AbstractProgramNode programNode = (AbstractProgramNode) value;
            // The label is reset first so a highlight set for one row does not carry over when the
            // same label is rendered for another row.
            label.setOpaque(false);
            label.setBackground(tree.getBackground());

            // A row is highlighted only while a search is running, the node matches and the row is
            // not selected.
            if (searchBackendService.isSearching() && searchBackendService.matches(programNode) && !selected) {
                label.setOpaque(true);
                label.setBackground(HI_LITE_COLOR);
            }
        }

        return label;
    }
}
