/*
 * Shows the placeholder panel for an empty program node: a header, a two-row description and a
 * button that switches to the structure tab. The constructor stores the view, builds the panel,
 * then assigns the help id.
 */
package com.ur.program.nodes.infrastructure;

import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_COLUMNS;

import com.ur.program.internal.TextResource;
import com.ur.swing.ViewContext;

import gui.commandpanels.EmptyCard;
import gui.polyscope.program.StructureTab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.JButton;

/**
 * The card for empty nodes.
 */
public class G3EmptyCard extends EmptyCard {
    private final ViewContext view;
    @Inject
    G3EmptyCard(ViewContext view) {
        this.view = view;
        // view must be assigned before this call, since initPanel reads its text resource and form
        // builder from it.
        initPanel();
        assignHelpIds();
    }

    private void assignHelpIds() {
        view.getHelpIdAssigner().assignHelpId(this, "gui:command_empty");
    }

    @Override
    protected void updateCard() {
        // nothing here as this card shows no node information
    }

    @Override
    protected void initPanel() {
        TextResource text = view.getTextResource(TextResource.class);
        final JButton jumpToStructureTab = new JButton(text.Structure());
        view.createFormBuilder()
            .headerLabel(text.insertProgramLinesHere())
            .end()
            .description(text.commandEmpty(), SPAN_2_ROWS, SPAN_COLUMNS)
            .end()
            .spacer()
            .spacer()
            .component(jumpToStructureTab)
            .end()
            .setOnPanel(this);

        // The button is created before the form builder, so this same instance is both placed in
        // the form and wired to the listener.
        jumpToStructureTab.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // The inherited switchTo is given StructureTab.class, so a click moves the user to
                // that tab.
                switchTo(StructureTab.class);

            }
        });
    }

}
