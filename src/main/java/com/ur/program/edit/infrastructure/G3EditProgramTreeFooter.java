/*
 * Builds the footer under the program tree: one row with search, undo, redo and expand-tree
 * buttons, and a search field that swaps in for that row. The component itself uses a `CardLayout`
 * holding two cards, the button row and the search field. The search button flips to the search
 * card and resumes the search in `SearchBackendService`, and the field's close listener ends the
 * search and flips back. Entering a word starts a new search. After each of these steps the
 * program panel is repainted so the `SearchPostRenderer` attached to its tree can redraw it.
 */
package com.ur.program.edit.infrastructure;

import com.ur.program.internal.ImageResource;
import com.ur.program.search.JSearchTextField;
import com.ur.program.search.SearchBackendService;
import com.ur.program.search.SearchListener;
import com.ur.program.search.SearchPostRenderer;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.FooterExtension;
import com.ur.view.action.ExpandTreeAction;
import com.ur.view.actions.EditProgramActionFactory;
import com.ur.view.help.HelpLoader;

import gui.commandpanels.ControlProgramTreeStructure;
import gui.polyscope.program.ProgramPanel;
import gui.tools.dialogs.CardLayoutUtil;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

@SuppressWarnings("serial")
@Extension(value = "EditProgramTree")
public class G3EditProgramTreeFooter extends JPanel implements FooterExtension
{
    /**
     * Read once when the class loads; `UIManager.getInt` returns 0 when the key is missing or not
     * an Integer, which would make every fixed-size button 0 by 0.
     */
    private static final int ICON_WIDTH = UIManager.getInt("tool.icon.width");
    private static final Dimension BUTTON_SIZE = new Dimension(ICON_WIDTH, ICON_WIDTH);
    /**
     * Card names for the `CardLayout`; `DEFAULT` is public, while the search card's name stays
     * private.
     */
    private static final String SEARCH_TEXT_FIELD = "SEARCH_TEXT_FIELD";

    public final static String DEFAULT = "DEFAULT";

    private final ProgramPanel programPanel;
    private final EditProgramActionFactory actionFactory;
    private final SearchBackendService searchBackendService;
    private final ImageResource images;

    @Inject
    G3EditProgramTreeFooter(ProgramPanel programPanel, EditProgramActionFactory actionFactory,
                            SearchBackendService searchBackendService, ImageResource images)
    {
        this.programPanel = programPanel;
        this.actionFactory = actionFactory;
        this.searchBackendService = searchBackendService;
        this.images = images;
    }

    @Override
    public JComponent createFooter()
    {
        // The button row asks for 180 by 20 pixels; `GridBagLayout` then shares any extra width
        // only among cells with a nonzero `weightx`.
        final JPanel defaultPanel = new JPanel();
        defaultPanel.setPreferredSize(new Dimension(180, 20));
        defaultPanel.setLayout(new GridBagLayout());
        final JSearchTextField searchPanel = createSearchFieldPanel();
        // `createSearchButton` already adds the button to `defaultPanel`; it is added again below
        // with constraints.
        final JButton searchButton = createSearchButton(searchPanel, defaultPanel);

        // Each call to `createFooter` appends another post renderer and adds two more cards to
        // this panel, so it is meant to run once per footer.
        programPanel.appendPostTreeCellRenderer(new SearchPostRenderer(searchBackendService));

        JButton undoButton = createButton(actionFactory.createUndoProgramAction());
        JButton redoButton = createButton(actionFactory.createRedoProgramAction());

        final JButton resizeTree = createExpandTreeView();

        // Adding a component that is already in this container makes Swing remove it first, so the
        // search button ends up once, in the first cell. A `weightx` of 0 keeps its natural width,
        // `ipady` adds 2 pixels of height, and the inset leaves a 2 pixel gap on the right.
        defaultPanel.add(searchButton, new GridBagConstraints() {{
            weightx = 0;
            ipady  = 2;
            insets = new Insets(0,0,0,2);
        }});
        defaultPanel.add(undoButton, new GridBagConstraints() {{
            weightx = 0;
            ipady  = 2;
        }});
        defaultPanel.add(redoButton, new GridBagConstraints() {{
            weightx = 0;
            ipady  = 2;
            insets = new Insets(0,2,0,2);
        }});
        // This cell has the only nonzero `weightx` in the row and fills horizontally, so the
        // expand button takes all of the leftover width.
        defaultPanel.add(resizeTree, new GridBagConstraints() {{
            weightx = 10;
            insets = new Insets(0,0,0,1);
            fill = HORIZONTAL;
        }});

        // A `CardLayout` shows the first card added, so the footer starts on the button row.
        setLayout(new CardLayout());
        add(defaultPanel, DEFAULT);
        add(searchPanel, SEARCH_TEXT_FIELD);
        return this;
    }

    private JButton createExpandTreeView() {
        // The cast requires the factory to return an `ExpandTreeAction`, otherwise it throws
        // `ClassCastException`. The action is given the program panel to act on before it is
        // wrapped in a button.
        final ExpandTreeAction expandTreeAction = (ExpandTreeAction) actionFactory.createExpandTreeViewAction();
        expandTreeAction.setPanel(programPanel);
        final JButton resizeTree = new JButton(expandTreeAction);
        resizeTree.setName("treeResize:TreePanel");
        return resizeTree;
    }

    private JButton createSearchButton(final JSearchTextField searchPanel, final JPanel defaultPanel)
    {
        // This overload adds the new button to `defaultPanel` as a side effect. Clicks are handled
        // by the listener below rather than by an `Action`.
        final JButton searchButton = createButton(defaultPanel, images.programSearch());
        searchButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Show the field first, then resume the backend search. The repaint lets the post
                // renderer mark matches, and `showNavigation` then displays the field's
                // navigation.
                CardLayoutUtil.flipToCard(G3EditProgramTreeFooter.this, G3EditProgramTreeFooter.SEARCH_TEXT_FIELD);
                searchBackendService.continueSearch();
                programPanel.repaint();
                searchPanel.showNavigation();
            }
        });
        HelpLoader.assignHelpId(searchButton, "gui:search_functionality");
        return searchButton;
    }

    private JSearchTextField createSearchFieldPanel()
    {
        // The provider always returns this footer's `programPanel`, so the tree-structure helper
        // acts on the same panel the footer repaints.
        final JSearchTextField searchPanel = new JSearchTextField(
                new ControlProgramTreeStructure(new Provider<ProgramPanel>() {
                    @Override
                    public ProgramPanel get() {
                        return programPanel;
                    }
                }), searchBackendService, images
        );

        searchPanel.setName("SEARCH_TEXT_FIELD");
        // Closing undoes the search button's steps in reverse: end the search, flip back to the
        // button row, repaint to clear the marks, and hide the navigation.
        searchPanel.addCloseListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                searchBackendService.endSearch();
                CardLayoutUtil.flipToCard(G3EditProgramTreeFooter.this, G3EditProgramTreeFooter.DEFAULT);
                programPanel.repaint();
                searchPanel.hideNavigation();
            }
        });
        // Every search word reported by the field starts a new search in the backend and repaints
        // the tree.
        searchPanel.registerSearchListener(new SearchListener() {
            @Override
            public void searchWordEvent(String searchWord) {
                searchBackendService.beginSearch(searchWord);
                programPanel.repaint();
            }
        });
        return searchPanel;
    }

    /**
     * Fixing preferred, minimum and maximum to one size keeps layouts from stretching or shrinking
     * these buttons. An action that is also a `MouseListener` additionally receives the button's
     * raw mouse events.
     */
    private JButton createButton(Action action) {
        JButton result = new JButton(action);
        result.setPreferredSize(BUTTON_SIZE);
        result.setMinimumSize(BUTTON_SIZE);
        result.setMaximumSize(BUTTON_SIZE);
        if (action instanceof MouseListener) {
            result.addMouseListener((MouseListener) action);
        }
        return result;
    }

    private JButton createButton(JPanel toolbar, Icon icon) {
        return createButton(toolbar, icon, BUTTON_SIZE);
    }

    /**
     * Unlike the `Action` overload, this one adds the button to the given panel itself and sets no
     * action.
     */
    private JButton createButton(JPanel toolbar, Icon icon, Dimension buttonSize) {
        JButton result = new JButton();
        result.setIcon(icon);
        result.setPreferredSize(buttonSize);
        result.setMinimumSize(buttonSize);
        result.setMaximumSize(buttonSize);
        toolbar.add(result);
        return result;
    }
}
