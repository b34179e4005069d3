/*
 * A search bar panel with a read-only text field, a match counter, previous/next buttons and a
 * close button. Text gets into the field only through the text picker bound in the constructor.
 * Applying a picked text passes it to the registered SearchListener. The panel registers itself as
 * the backend's SearchView, so search results come back through updateUI, which selects the
 * current match and updates the counter. showNavigation and hideNavigation add or remove the
 * counter, arrows and spacer in the GridBagLayout, depending on whether there is text and whether
 * the panel is 250 px wide. A SearchListener must be registered before the user applies a text.
 */
package com.ur.program.search;

import com.ur.polyscope.platform.api.GenerationService;
import com.ur.program.Activator;
import com.ur.program.internal.ImageResource;
import com.ur.swing.CompletedListener;
import com.ur.swing.SwingUtil;
import com.ur.swing.URFontFactory;
import com.ur.swing.URFontFactoryImpl;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.help.HelpLoader;

import gui.commandpanels.ControlProgramTreeStructure;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class JSearchTextField extends JPanel implements SearchView {
    /**
     * Each component is added after the previous one in a single row, because the constraints keep
     * their default positions. A weight of 0 keeps a component at its preferred width.
     */
    public static final GridBagConstraints LOCKED_WIDTH = new GridBagConstraints() {
        {
            weightx = 0;
        }
    };
    /**
     * The weight of 10 and horizontal fill give the text field all the spare width in the row.
     */
    public static final GridBagConstraints EXPANDING_WIDTH = new GridBagConstraints() {
        {
            weightx = 10;
            fill = HORIZONTAL;
        }
    };
    private final JTextField textField;
    private final JLabel count;
    private final JButton previousButton;
    private final JButton nextButton;
    private final JLabel spacer;
    private final JButton closeButton;
    private final ControlProgramTreeStructure controlProgramTreeStructure;
    private final SearchBackendService searchBackendService;
    private final ImageResource images;
    private final JSeparator verticalDivide;
    SearchListener searchListener;

    public JSearchTextField(ControlProgramTreeStructure controlProgramTreeStructure, final SearchBackendService searchBackendService, ImageResource images) {
        this.controlProgramTreeStructure = controlProgramTreeStructure;
        this.searchBackendService = searchBackendService;
        this.images = images;
        textField = new JTextField();
        // Registering this panel as the view sends the backend's result updates to updateUI.
        searchBackendService.setSearchView(this);

        setBackground(Color.WHITE);
        setBorder(UIManager.getBorder("TextField.border"));

        textField.setBorder(BorderFactory.createEmptyBorder());
        // The field is read-only, so the only way to enter text is the picker bound below.
        textField.setEditable(false);

        count = new JLabel();
        // The counter takes its font size and colour from look-and-feel keys.
        count.setFont(new URFontFactoryImpl().getRelativeFont((URFontFactory.Size) UIManager.get("SearchResults.fontSize")));
        count.setForeground(UIManager.getColor("SearchResults.color"));
        count.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
        count.setHorizontalAlignment(SwingConstants.RIGHT);

        verticalDivide = new JSeparator(SwingConstants.VERTICAL);
        verticalDivide.setForeground(Color.lightGray);
        verticalDivide.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
        verticalDivide.setPreferredSize(new Dimension(1, 28));

        spacer = new JLabel();
        spacer.setPreferredSize(new Dimension(8, 5));
        spacer.setMinimumSize(new Dimension(8, 5));

        previousButton = new JButton(images.arrowPreviousSearch());
        previousButton.setBorder(UIManager.getBorder("SearchButton.border"));
        previousButton.setEnabled(false);
        previousButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                searchBackendService.previousNode();
            }
        });

        nextButton = new JButton(images.arrowNextSearch());
        nextButton.setEnabled(false);
        nextButton.setBorder(UIManager.getBorder("SearchButton.border"));
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                searchBackendService.nextNode();
            }
        });

        closeButton = new JButton(images.programSearchExit());
        closeButton.setBorder(UIManager.getBorder("SearchButton.border"));
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {      //clear text and done.
                // Listeners added through addCloseListener also run on the same click.
                textField.setText("");
            }
        });

        // The picker writes trimmed text into the field, and apply forwards the field's text to
        // searchListener. Cancel does nothing.
        TextFieldUtils.bindTextPicker(textField, new TextHolder() {

            @Override
            public String getText() {
                return textField.getText();
            }

            @Override
            public void setText(String s) {
                textField.setText(s.trim());
            }
        }, new CompletedListener() {

            @Override
            public void requestApply() {
                searchListener.searchWordEvent(textField.getText());
            }

            @Override
            public void requestCancel() {
                // nothing
            }
        }, ValidationStrategy.ALWAYS_VALID);
        
        // The base layout has three components, so a count above three means navigation is
        // showing, and it is removed when the panel is narrower than 250 px. A count below three
        // happens only after showNavigation leaves out the divider (on generations other than G5)
        // and hideNavigation then strips the rest, which leaves just the text field and the close
        // button.
        addPropertyChangeListener("visible", new PropertyChangeListener() {
			
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				JSearchTextField thisPanel = JSearchTextField.this;
				if (thisPanel.getComponentCount() > 3 && thisPanel.getWidth() < 250) {
					hideNavigation();
				}
				if (thisPanel.getComponentCount() < 3 && thisPanel.getWidth() > 250) {
					showNavigation();
				}
				
			}
		});

        buildLayout();
        HelpLoader.assignHelpId(this, "gui:search_functionality");
    }

    /**
     * The starting layout is the text field, the divider and the close button, with no navigation.
     */
    private void buildLayout() {
        setLayout(new GridBagLayout());
        add(textField, EXPANDING_WIDTH);
        add(verticalDivide, LOCKED_WIDTH);
        add(closeButton, LOCKED_WIDTH);
    }

    @Override
    public void updateUI(final SearchModel searchModel) {
        // The arrows are enabled only when there is at least one match.
        boolean enableNavigation = searchModel.totalCount > 0;
        previousButton.setEnabled(enableNavigation);
        nextButton.setEnabled(enableNavigation);
        if (enableNavigation) {
            showNavigation();
        }

        // The tree path is expanded first so the matched node is visible when it is selected.
        if (searchModel.selected != null) {
            controlProgramTreeStructure.expandPathTo(searchModel.selected);
            searchModel.selected.setSelected();
        }

        // When the backend is no longer searching, navigation is removed at once. Clearing the
        // text is queued, so the text is still present when the counter is computed below.
        if (!searchBackendService.isSearching()) {
            SwingUtil.invokeLater(new Runnable() {
                @Override
                public void run() {
                    textField.setText("");
                }
            });
            hideNavigation();
        }

        // With matches, an index of 0 shows only the total, for example "5", and any other index
        // shows a fraction, for example index 2 of 5 gives "2/5". With no matches the counter
        // shows "0" if there is text, otherwise it is blank.
        count.setText(String.valueOf(
                enableNavigation ? searchModel.index == 0 ?
                        searchModel.totalCount :
                        searchModel.index + "/" + searchModel.totalCount
                        :
                        textField.getText().isEmpty() ? "" : "0"));
    }

    /**
     * After this call, every caret update swaps the close icon and shows or hides navigation
     * depending on whether the field is empty.
     */
    public void setClearOnClose() {
        closeButton.setIcon(images.programSearch());


        textField.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent e) {
                if (textField.getText().isEmpty()) {
                    closeButton.setIcon(images.programSearch());
                    hideNavigation();
                } else {
                    closeButton.setIcon(images.programSearchExit());
                    showNavigation();
                }
            }
        });
    }

    /**
     * These listeners run in addition to the handler that clears the text.
     */
    public void addCloseListener(ActionListener listener) {
        closeButton.addActionListener(listener);
    }

    public void registerSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public void showNavigation() {
        // Nothing is shown while the field is empty or the panel is narrower than 250 px.
        if (textField.getText().isEmpty() || this.getWidth() < 250) {
            return;
        }
        // Everything is removed and re-added so the order is always text, counter, divider (G5
        // only), previous, next, spacer, close.
        remove(textField);
        remove(verticalDivide);
        remove(closeButton);
        add(textField, EXPANDING_WIDTH);
        add(count, LOCKED_WIDTH);
        if (Activator.getGeneration() == GenerationService.Generation.G5) {
            add(verticalDivide, LOCKED_WIDTH);
        }
        add(previousButton, LOCKED_WIDTH);
        add(nextButton, LOCKED_WIDTH);
        add(spacer, LOCKED_WIDTH);
        add(closeButton, LOCKED_WIDTH);
        repaint();
    }

    public void hideNavigation() {
        // The text field, the close button and the divider, if it is present, stay in place.
        remove(count);
        remove(previousButton);
        remove(nextButton);
        remove(spacer);
        repaint();
    }

}
