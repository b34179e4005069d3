/*
 * Applies the edit-program look to the injected ProgramPanel when this object is constructed. It
 * appends every injected post tree-cell renderer, sets the tree background, frames the panel and
 * its tree view in the between-card color, and sizes the program tree to a width of 390.
 */
package com.ur.program.edit.infrastructure;

import com.ur.swing.extensible.PostTreeCellRenderer;
import com.ur.swing.g5.G5LookAndFeel;

import gui.polyscope.program.ProgramPanel;

import java.util.Set;

import javax.inject.Inject;
import javax.swing.BorderFactory;

public class EditProgramTreeDecoration {

    @Inject
    public EditProgramTreeDecoration(ProgramPanel panel, Set<PostTreeCellRenderer> postTreeCellRenderers){
        for (PostTreeCellRenderer renderer : postTreeCellRenderers) {
            panel.appendPostTreeCellRenderer(renderer);
        }

        panel.setTreeBackground(G5LookAndFeel.EDIT_PROGRAM_TREE);
        // The panel gets a 5-pixel frame on all four sides, while the tree view gets only left and
        // right edges.
        panel.setBorder(BorderFactory.createMatteBorder(5, 5, 5, 5, G5LookAndFeel.BETWEEN_CARD_COLOR));
        panel.getTreeView().setBorder(BorderFactory.createMatteBorder(0, 5, 0, 5, G5LookAndFeel.BETWEEN_CARD_COLOR));
        panel.resizeProgramTreeToWidth(390);
    }
}
