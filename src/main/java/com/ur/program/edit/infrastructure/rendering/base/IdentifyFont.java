/*
 * Chooses the font for a program tree node from the default font of the injected factory. Four
 * variants are derived once in the constructor: bold for top-level nodes, plain for others, and an
 * italic form of each for nodes shown as undefined. selectFontFor reads the shared insert state
 * and the dashboard's program state on every call, so the result can change without the node
 * changing.
 */
package com.ur.program.edit.infrastructure.rendering.base;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.URFontFactory;

import gui.polyscope.DashBoard;
import gui.polyscope.program.ProgramNodeInsertState;

import java.awt.Font;

import javax.inject.Inject;

public class IdentifyFont {

    protected final Font topLevelNodeFont;
    protected final Font undefinedNodeFont;
    protected final Font definedLevelNodeFont;
    protected final Font undefinedLevelNodeFont;
    private ProgramNodeInsertState programNodeInsertState;

    @Inject
    public IdentifyFont(URFontFactory fontFactory, ProgramNodeInsertState programNodeInsertState) {
        topLevelNodeFont = fontFactory.getDefaultFont().deriveFont(Font.BOLD);
        undefinedNodeFont = fontFactory.getDefaultFont().deriveFont(Font.BOLD | Font.ITALIC);
        definedLevelNodeFont = fontFactory.getDefaultFont();
        undefinedLevelNodeFont = fontFactory.getDefaultFont().deriveFont(Font.ITALIC);
        this.programNodeInsertState = programNodeInsertState;
    }

    public Font selectFontFor(AbstractProgramNode programNode, boolean isNodeDefined) {
        // Undefined styling applies when the insert state reports undefined as vetoed, or when the
        // node is undefined and the user program is not active.
        boolean isUndefined = programNodeInsertState.isUndefinedVetoed() || isUndefined(isNodeDefined);
        if (programNode.isOfSort(AbstractProgramNode.ProgramNodeSort.TOP_LEVEL)) {
            return isUndefined ? undefinedNodeFont : topLevelNodeFont;
        }
        return isUndefined ? undefinedLevelNodeFont : definedLevelNodeFont;
    }

    private boolean isUndefined(boolean isNodeDefined) {
        // Example: an active program with an undefined node gives !(true || false), which is
        // false, so the node keeps the regular font.
        return !(DashBoard.getUserProgramState().isActive() || isNodeDefined);
    }
}
