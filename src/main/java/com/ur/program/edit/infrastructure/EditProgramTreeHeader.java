/*
 * Supplies the search header for the "EditProgramTree" extension. Each createHeader call builds a
 * search field over the injected ProgramPanel's tree structure and registers that field as the
 * backend's search view. A new field therefore replaces any view registered by an earlier call.
 * Typing a search word starts a backend search and closing the field ends it. Both events repaint
 * the tree afterwards.
 */
package com.ur.program.edit.infrastructure;

import com.ur.program.internal.ImageResource;
import com.ur.program.search.JSearchTextField;
import com.ur.program.search.SearchBackendService;
import com.ur.program.search.SearchListener;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.HeaderExtension;

import gui.commandpanels.ControlProgramTreeStructure;
import gui.polyscope.program.ProgramPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

@Extension("EditProgramTree")
public class EditProgramTreeHeader implements HeaderExtension {

    private final SearchBackendService searchBackendService;
    private final ProgramPanel panel;
    private final ImageResource images;

    @Inject
    public EditProgramTreeHeader(SearchBackendService backend, ProgramPanel panel, ImageResource images) {
        this.searchBackendService = backend;
        this.panel = panel;
        this.images = images;
    }

    @Override
    public JComponent createHeader() {
        JPanel result = new JPanel();

        // The anonymous Provider always hands back the same injected panel, so the tree structure
        // stays tied to this header's ProgramPanel.
        final JSearchTextField searchPanel = new JSearchTextField(
                new ControlProgramTreeStructure(
                        new Provider<ProgramPanel>() {
                            @Override
                            public ProgramPanel get() {
                                return panel;
                            }
                        }
                ), searchBackendService, images);

        // The view is registered before the listeners are attached, so the backend already knows
        // this field by the time any search event arrives.
        searchBackendService.setSearchView(searchPanel);
        searchPanel.setClearOnClose();
        // The existing border is kept as the inner part, with empty padding outside it: 3 pixels
        // on top, left and right, and 10 on the bottom.
        searchPanel.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(3, 3, 10, 3), searchPanel.getBorder()));

        searchPanel.registerSearchListener(new SearchListener() {
            @Override
            public void searchWordEvent(String searchWord) {
                searchBackendService.beginSearch(searchWord);
                // The repaint comes after beginSearch, so the tree redraws its cells against the
                // updated search state.
                panel.getTree().repaint();
            }
        });

        searchPanel.addCloseListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                searchBackendService.endSearch();
                // This mirrors the search listener: the backend state is cleared first, then the
                // tree is redrawn.
                panel.getTree().repaint();
            }
        });

        result.setLayout(new BorderLayout());
        // BorderLayout.CENTER stretches the search field to fill the whole header panel.
        result.add(searchPanel, BorderLayout.CENTER);

        return result;
    }
}
