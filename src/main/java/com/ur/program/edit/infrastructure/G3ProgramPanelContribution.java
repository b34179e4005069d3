/*
 * Supplies the program panel's tabs as an ordered map from each tab panel, taken from the
 * `Builder`, to its title, which is localized through the view context's `TextResource`.
 */
package com.ur.program.edit.infrastructure;

import com.ur.i18n.TextResource;
import com.ur.injection.Builder;
import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;
import com.ur.view.variables.G3VariableValuesTab;

import gui.polyscope.program.G3GraphicsTab;
import gui.polyscope.program.ProgramPanel;
import gui.polyscope.program.StructureTab;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

public class G3ProgramPanelContribution implements ProgramPanel.ProgramPanelContribution
{
    private final Builder builder;
    private final ViewContext view;

    @Inject
    public G3ProgramPanelContribution(Builder builder, ViewContext viewContext) {
        this.builder = builder;
        this.view = viewContext;
    }

    public Map<CardPanel, String> getOrderedMap() {
        // A `LinkedHashMap` keeps insertion order, so the tab order is command, graphics,
        // structure, then variables.
        Map<CardPanel, String> result = new LinkedHashMap<CardPanel, String>();

        TextResource textResource = view.getTextResource(TextResource.class);
        result.put(builder.get(CommandTab.class), textResource.tabCommand());
        result.put(builder.get(G3GraphicsTab.class), textResource.tabGraphics());
        result.put(builder.get(StructureTab.class), textResource.tabStructure());
        result.put(builder.get(G3VariableValuesTab.class), textResource.tabVariables());

        return result;
    }
}
