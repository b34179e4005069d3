/*
 * Shows the pattern command card, where the user picks how a pattern node arranges its positions:
 * a list, a line, a square or a box. The constructor builds four toggle buttons in one
 * ButtonGroup. Clicking a button asks the EntityFactory to set that dimensionality on the node. It
 * then reveals the node's first child in the program tree and switches to the card class the node
 * now reports. updateCard goes the other way and shows the node's stored dimensionality as the
 * selected button. The node-handling methods cast getNode() to PatternNode.
 */
package com.ur.program.nodes.infrastructure;

import com.ur.i18n.CommandNamesResource;
import com.ur.program.internal.TextResource;
import com.ur.resources.IllustrationImageResource;
import com.ur.swing.ViewContext;
import com.ur.util.swing.HTML;

import gui.commandpanels.ControlProgramTreeStructure;
import gui.commandpanels.wizards.NewPatternCard;
import gui.program.EntityFactory;
import gui.program.PatternNode;
import gui.program.PatternNode.Type;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * The card for new empty PatternNode nodes.
 */
public class G3NewPatternCard extends NewPatternCard {
    /**
     * Maps PatternNode.Type ordinals to the case numbers used by the pattern card.
     */
    static final int[] PATTERN_TYPE_SWITCH_MAP = new int[PatternNode.Type.values().length];

    static {
        // Each assignment sits in its own try, so a Type constant that is missing at run time
        // raises NoSuchFieldError only for that entry. The other entries are still set, and any
        // ordinal that is not assigned keeps the default 0.
        try {
            PATTERN_TYPE_SWITCH_MAP[PatternNode.Type.UNDEFINED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PATTERN_TYPE_SWITCH_MAP[PatternNode.Type.LIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PATTERN_TYPE_SWITCH_MAP[PatternNode.Type.LINE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            PATTERN_TYPE_SWITCH_MAP[PatternNode.Type.SQUARE_OBSOLETE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            PATTERN_TYPE_SWITCH_MAP[PatternNode.Type.BOX_OBSOLETE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            PATTERN_TYPE_SWITCH_MAP[PatternNode.Type.SQUARE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            PATTERN_TYPE_SWITCH_MAP[PatternNode.Type.BOX.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }

    /**
     * Injected collaborators: entityFactory changes the node's dimensionality,
     * controlProgramTreeStructure reveals nodes in the program tree, and viewContext supplies text
     * resources and help id assignment.
     */
    private final EntityFactory entityFactory;
    private final ControlProgramTreeStructure controlProgramTreeStructure;
    private final ViewContext viewContext;

    /**
     * initComponents must run before the setName calls, because the toggle buttons are only
     * created there and are null until then. The calls give the 2D and 3D buttons the component
     * names SQUARE_BUTTON and BOX_BUTTON.
     */
    @Inject
    G3NewPatternCard(ViewContext viewContext, EntityFactory entityFactory, ControlProgramTreeStructure controlProgramTreeStructure) {
        this.entityFactory = entityFactory;
        this.controlProgramTreeStructure = controlProgramTreeStructure;
        this.viewContext = viewContext;
        initComponents();
        assignHelpIds();
        dim2DToggleButton.setName(SQUARE_BUTTON);
        dim3DToggleButton.setName(BOX_BUTTON);
    }

    /**
     * Registers the help id on this card panel itself.
     */
    private void assignHelpIds() {
        viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_pattern");
    }

    /**
     * Passes the chosen type to the EntityFactory's setDimensionalityAndAdjustNodes for the
     * current node. The cast assumes the card's node is a PatternNode and throws
     * ClassCastException otherwise.
     */
    private void dimensionalityChange(Type dim) {
        entityFactory.setDimensionalityAndAdjustNodes((PatternNode) getNode(), dim);
    }

    /**
     * Mirrors the node's stored dimensionality in the button group without running the buttons'
     * action listeners. ButtonGroup.setSelected changes the model selection but fires no action
     * event, so refreshing the card never re-applies a dimensionality.
     */
    @Override
    protected void updateCard() {
        switch(((PatternNode) getNode()).getDimensionality()) {
            // UNDEFINED clears the group, so no button appears pressed until one is chosen.
            case UNDEFINED:
            dimensionButtonGroup.clearSelection();
            break;

            case LIST:
            dimensionButtonGroup.setSelected(dim0DToggleButton.getModel(), true);
            break;

            case LINE:
            dimensionButtonGroup.setSelected(dim1DToggleButton.getModel(), true);
            break;

            // The obsolete square and box types select the same 2D and 3D buttons as SQUARE and
            // BOX, so nodes with these types show as a square or box. Clicking the button then
            // stores the current SQUARE or BOX type.
            case SQUARE_OBSOLETE:
            dimensionButtonGroup.setSelected(dim2DToggleButton.getModel(), true);
            break;

            case BOX_OBSOLETE:
            dimensionButtonGroup.setSelected(dim3DToggleButton.getModel(), true);
            break;

            case SQUARE:
            dimensionButtonGroup.setSelected(dim2DToggleButton.getModel(), true);
            break;

            case BOX:
            dimensionButtonGroup.setSelected(dim3DToggleButton.getModel(), true);
            break;
        }
    }

    /**
     * Runs after a dimensionality change. If the node now has children, its first child is made
     * visible in the program tree. The card then switches to whatever card class the node reports,
     * which can differ from this one. The child-count check avoids asking for a first child when
     * there is none.
     */
    private void updateCardAndShowNewChildren() {
        if (((PatternNode) getNode()).getChildCount() != 0) {
            controlProgramTreeStructure.makeVisible(((PatternNode) getNode()).getFirstChild());
        }
        switchTo(((PatternNode) getNode()).getCardClass(), getNode());
    }

    /**
     * The four dimensionality toggles, one per choice from list (0D) to box (3D). All of them
     * belong to dimensionButtonGroup, so at most one is selected.
     */
    private JToggleButton dim0DToggleButton;
    private JToggleButton dim1DToggleButton;
    private JToggleButton dim2DToggleButton;
    private JToggleButton dim3DToggleButton;
    private ButtonGroup dimensionButtonGroup;


   /* This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Builds the whole card. A north panel holds an HTML h1 title and the pattern description.
        // A center panel holds a grid with one row per choice (line, square, box, list, from top
        // to bottom), and each row shows a caption, a toggle button and an illustration.
        TextResource textResource = viewContext.getTextResource(TextResource.class);
        dimensionButtonGroup = new ButtonGroup();
        JPanel northPanel = new JPanel();
        JLabel titleLabel = new JLabel();
        JPanel descriptionPanel = new JPanel();
        JLabel descriptionLabel = new JLabel();
        JPanel centerPanel = new JPanel();
        JPanel dimensionPanel = new JPanel();
        JLabel lineLabel = new JLabel();
        dim1DToggleButton = new JToggleButton();
        JLabel lineIllustrationLabel = new JLabel();
        JLabel squareLabel = new JLabel();
        dim2DToggleButton = new JToggleButton();
        JLabel squareIllustrationLabel = new JLabel();
        JLabel boxLabel = new JLabel();
        dim3DToggleButton = new JToggleButton();
        JLabel boxIllustrationLabel = new JLabel();
        JLabel listLabel = new JLabel();
        dim0DToggleButton = new JToggleButton();
        JLabel listIllustrationLabel = new JLabel();

        setName("PickCard"); // NOI18N
        setLayout(new BorderLayout());

        northPanel.setLayout(new BorderLayout());

        titleLabel.setText(new StringBuilder("<html><h1>")
            .append(viewContext.getTextResource(CommandNamesResource.class).Pattern())
            .append("</h1></html>").toString());
        northPanel.add(titleLabel, BorderLayout.NORTH);

        descriptionPanel.setLayout(new BorderLayout());

        descriptionLabel.setText(HTML.html(textResource.commandPattern()));
        descriptionPanel.add(descriptionLabel, BorderLayout.CENTER);

        northPanel.add(descriptionPanel, BorderLayout.CENTER);

        add(northPanel, BorderLayout.NORTH);

        centerPanel.setLayout(new BorderLayout());

        dimensionPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        GridBagLayout dimensionPanelLayout = new GridBagLayout();
        // Even columns and rows hold components, and odd ones are fixed gaps: columns 1 and 3 are
        // 12 pixels wide, and rows 1, 3 and 5 are 5 pixels high. For example, the square button at
        // gridx 2, gridy 2 sits in the middle column of the second content row. It has a 12-pixel
        // gap on each side and a 5-pixel gap above and below.
        dimensionPanelLayout.columnWidths = new int[] {0, 12, 0, 12, 0};
        dimensionPanelLayout.rowHeights = new int[] {0, 5, 0, 5, 0, 5, 0};
        dimensionPanel.setLayout(dimensionPanelLayout);

        lineLabel.setHorizontalAlignment(SwingConstants.LEFT);
        lineLabel.setText(textResource.positionsOnALine());
        lineLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        // Every caption label gets the same 250x17 preferred and maximum size and a 200-pixel
        // minimum width, which keeps the caption column the same width in all four rows.
        lineLabel.setMaximumSize(new Dimension(250, 17));
        lineLabel.setMinimumSize(new Dimension(200, 17));
        lineLabel.setPreferredSize(new Dimension(250, 17));
        // Each component gets a fresh GridBagConstraints with only gridx and gridy set, so all
        // other constraints stay at their defaults.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        dimensionPanel.add(lineLabel, gridBagConstraints);

        dimensionButtonGroup.add(dim1DToggleButton);
        dim1DToggleButton.setText(textResource.Line());
        dim1DToggleButton.setPreferredSize(new Dimension(150, 45));
        // A click on a toggle calls its handler, which applies the matching Type: the 1D button
        // gives LINE, 2D gives SQUARE, 3D gives BOX and 0D gives LIST.
        dim1DToggleButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    dim1DToggleButtonActionPerformed();
                }
            });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        dimensionPanel.add(dim1DToggleButton, gridBagConstraints);

        lineIllustrationLabel.setIcon(IllustrationImageResource.oneDimensional());
        lineIllustrationLabel.setText("    ");
        lineIllustrationLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        lineIllustrationLabel.setPreferredSize(new Dimension(110, 60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        dimensionPanel.add(lineIllustrationLabel, gridBagConstraints);

        squareLabel.setHorizontalAlignment(SwingConstants.LEFT);
        squareLabel.setText(textResource.positionsInASquare());
        squareLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        squareLabel.setMaximumSize(new Dimension(250, 17));
        squareLabel.setMinimumSize(new Dimension(200, 17));
        squareLabel.setPreferredSize(new Dimension(250, 17));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        dimensionPanel.add(squareLabel, gridBagConstraints);

        dimensionButtonGroup.add(dim2DToggleButton);
        dim2DToggleButton.setText(textResource.Square());
        dim2DToggleButton.setName(SQUARE_BUTTON);// NOI18N
        dim2DToggleButton.setPreferredSize(new Dimension(150, 45));
        dim2DToggleButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    dim2DToggleButtonActionPerformed();
                }
            });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        dimensionPanel.add(dim2DToggleButton, gridBagConstraints);

        squareIllustrationLabel.setIcon(IllustrationImageResource.twoDimensional());
        squareIllustrationLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        squareIllustrationLabel.setPreferredSize(new Dimension(110, 60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        dimensionPanel.add(squareIllustrationLabel, gridBagConstraints);

        boxLabel.setHorizontalAlignment(SwingConstants.LEFT);
        boxLabel.setText(textResource.positionsInABox());
        boxLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        boxLabel.setMaximumSize(new Dimension(250, 17));
        boxLabel.setMinimumSize(new Dimension(200, 17));
        boxLabel.setPreferredSize(new Dimension(250, 17));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        dimensionPanel.add(boxLabel, gridBagConstraints);

        dimensionButtonGroup.add(dim3DToggleButton);
        dim3DToggleButton.setText(textResource.Box());
        dim3DToggleButton.setPreferredSize(new Dimension(150, 45));
        dim3DToggleButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    dim3DToggleButtonActionPerformed();
                }
            });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        dimensionPanel.add(dim3DToggleButton, gridBagConstraints);

        boxIllustrationLabel.setIcon(IllustrationImageResource.threeDimensional());
        boxIllustrationLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        boxIllustrationLabel.setPreferredSize(new Dimension(110, 60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        dimensionPanel.add(boxIllustrationLabel, gridBagConstraints);

        listLabel.setHorizontalAlignment(SwingConstants.LEFT);
        listLabel.setText(textResource.aListOfPositions());
        listLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        listLabel.setMaximumSize(new Dimension(250, 17));
        listLabel.setMinimumSize(new Dimension(200, 17));
        listLabel.setPreferredSize(new Dimension(250, 17));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        dimensionPanel.add(listLabel, gridBagConstraints);

        dimensionButtonGroup.add(dim0DToggleButton);
        dim0DToggleButton.setText(textResource.List());
        dim0DToggleButton.setPreferredSize(new Dimension(150, 45));
        dim0DToggleButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    dim0DToggleButtonActionPerformed();
                }
            });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        dimensionPanel.add(dim0DToggleButton, gridBagConstraints);

        listIllustrationLabel.setIcon(IllustrationImageResource.zeroDimensional());
        listIllustrationLabel.setText("     ");
        listIllustrationLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        listIllustrationLabel.setPreferredSize(new Dimension(110, 60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        dimensionPanel.add(listIllustrationLabel, gridBagConstraints);

        // Adding the grid at NORTH of the center panel keeps it at its preferred height at the
        // top, instead of stretching it to fill the card.
        centerPanel.add(dimensionPanel, BorderLayout.NORTH);

        add(centerPanel, BorderLayout.CENTER);
    }

    /**
     * Each handler changes the dimensionality before refreshing, so the child count and card class
     * read in updateCardAndShowNewChildren already reflect the new type.
     */
    private void dim0DToggleButtonActionPerformed() {
        dimensionalityChange(Type.LIST);
        updateCardAndShowNewChildren();
    }

    private void dim3DToggleButtonActionPerformed() {
        dimensionalityChange(Type.BOX);
        updateCardAndShowNewChildren();
    }

    private void dim2DToggleButtonActionPerformed() {
        dimensionalityChange(Type.SQUARE);
        updateCardAndShowNewChildren();
    }

    private void dim1DToggleButtonActionPerformed() {
        dimensionalityChange(Type.LINE);
        updateCardAndShowNewChildren();
    }

}
