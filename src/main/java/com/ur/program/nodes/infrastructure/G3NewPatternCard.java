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

    private final EntityFactory entityFactory;
    private final ControlProgramTreeStructure controlProgramTreeStructure;
    private final ViewContext viewContext;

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

    private void assignHelpIds() {
        viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_pattern");
    }

    private void dimensionalityChange(Type dim) {
        entityFactory.setDimensionalityAndAdjustNodes((PatternNode) getNode(), dim);
    }

    @Override
    protected void updateCard() {
        switch(((PatternNode) getNode()).getDimensionality()) {
            case UNDEFINED:
            dimensionButtonGroup.clearSelection();
            break;

            case LIST:
            dimensionButtonGroup.setSelected(dim0DToggleButton.getModel(), true);
            break;

            case LINE:
            dimensionButtonGroup.setSelected(dim1DToggleButton.getModel(), true);
            break;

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

    private void updateCardAndShowNewChildren() {
        if (((PatternNode) getNode()).getChildCount() != 0) {
            controlProgramTreeStructure.makeVisible(((PatternNode) getNode()).getFirstChild());
        }
        switchTo(((PatternNode) getNode()).getCardClass(), getNode());
    }

    private JToggleButton dim0DToggleButton;
    private JToggleButton dim1DToggleButton;
    private JToggleButton dim2DToggleButton;
    private JToggleButton dim3DToggleButton;
    private ButtonGroup dimensionButtonGroup;


   /* This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        TextResource textResource = viewContext.getTextResource(TextResource.class);
        dimensionButtonGroup = new ButtonGroup();
        JPanel northPanel = new JPanel();
        JLabel titleLabel = new JLabel();
        JPanel jPanel5 = new JPanel();
        JLabel titleLabel1 = new JLabel();
        JPanel centerPanel = new JPanel();
        JPanel jPanel9 = new JPanel();
        JLabel jLabel7 = new JLabel();
        dim1DToggleButton = new JToggleButton();
        JLabel jLabel3 = new JLabel();
        JLabel jLabel8 = new JLabel();
        dim2DToggleButton = new JToggleButton();
        JLabel jLabel4 = new JLabel();
        JLabel jLabel9 = new JLabel();
        dim3DToggleButton = new JToggleButton();
        JLabel jLabel5 = new JLabel();
        JLabel jLabel2 = new JLabel();
        dim0DToggleButton = new JToggleButton();
        JLabel jLabel6 = new JLabel();

        setName("PickCard"); // NOI18N
        setLayout(new BorderLayout());

        northPanel.setLayout(new BorderLayout());

        titleLabel.setText(new StringBuilder("<html><h1>")
            .append(((CommandNamesResource)viewContext.getTextResource(CommandNamesResource.class)).Pattern())
            .append("</h1></html>").toString());
        northPanel.add(titleLabel, BorderLayout.NORTH);

        jPanel5.setLayout(new BorderLayout());

        titleLabel1.setText(HTML.html(textResource.commandPattern()));
        jPanel5.add(titleLabel1, BorderLayout.CENTER);

        northPanel.add(jPanel5, BorderLayout.CENTER);

        add(northPanel, BorderLayout.NORTH);

        centerPanel.setLayout(new BorderLayout());

        jPanel9.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        GridBagLayout jPanel9Layout = new GridBagLayout();
        jPanel9Layout.columnWidths = new int[] {0, 12, 0, 12, 0};
        jPanel9Layout.rowHeights = new int[] {0, 5, 0, 5, 0, 5, 0};
        jPanel9.setLayout(jPanel9Layout);

        jLabel7.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel7.setText(textResource.positionsOnALine());
        jLabel7.setHorizontalTextPosition(SwingConstants.LEFT);
        jLabel7.setMaximumSize(new Dimension(250, 17));
        jLabel7.setMinimumSize(new Dimension(200, 17));
        jLabel7.setPreferredSize(new Dimension(250, 17));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jPanel9.add(jLabel7, gridBagConstraints);

        dimensionButtonGroup.add(dim1DToggleButton);
        dim1DToggleButton.setText(textResource.Line());
        dim1DToggleButton.setPreferredSize(new Dimension(150, 45));
        dim1DToggleButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    dim1DToggleButtonActionPerformed();
                }
            });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        jPanel9.add(dim1DToggleButton, gridBagConstraints);

        jLabel3.setIcon(IllustrationImageResource.oneDimensional());
        jLabel3.setText("    ");
        jLabel3.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel3.setPreferredSize(new Dimension(110, 60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        jPanel9.add(jLabel3, gridBagConstraints);

        jLabel8.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel8.setText(textResource.positionsInASquare());
        jLabel8.setHorizontalTextPosition(SwingConstants.LEFT);
        jLabel8.setMaximumSize(new Dimension(250, 17));
        jLabel8.setMinimumSize(new Dimension(200, 17));
        jLabel8.setPreferredSize(new Dimension(250, 17));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        jPanel9.add(jLabel8, gridBagConstraints);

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
        jPanel9.add(dim2DToggleButton, gridBagConstraints);

        jLabel4.setIcon(IllustrationImageResource.twoDimensional());
        jLabel4.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel4.setPreferredSize(new Dimension(110, 60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        jPanel9.add(jLabel4, gridBagConstraints);

        jLabel9.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel9.setText(textResource.positionsInABox());
        jLabel9.setHorizontalTextPosition(SwingConstants.LEFT);
        jLabel9.setMaximumSize(new Dimension(250, 17));
        jLabel9.setMinimumSize(new Dimension(200, 17));
        jLabel9.setPreferredSize(new Dimension(250, 17));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        jPanel9.add(jLabel9, gridBagConstraints);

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
        jPanel9.add(dim3DToggleButton, gridBagConstraints);

        jLabel5.setIcon(IllustrationImageResource.threeDimensional());
        jLabel5.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel5.setPreferredSize(new Dimension(110, 60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        jPanel9.add(jLabel5, gridBagConstraints);

        jLabel2.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel2.setText(textResource.aListOfPositions());
        jLabel2.setHorizontalTextPosition(SwingConstants.LEFT);
        jLabel2.setMaximumSize(new Dimension(250, 17));
        jLabel2.setMinimumSize(new Dimension(200, 17));
        jLabel2.setPreferredSize(new Dimension(250, 17));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        jPanel9.add(jLabel2, gridBagConstraints);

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
        jPanel9.add(dim0DToggleButton, gridBagConstraints);

        jLabel6.setIcon(IllustrationImageResource.zeroDimensional());
        jLabel6.setText("     ");
        jLabel6.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel6.setPreferredSize(new Dimension(110, 60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        jPanel9.add(jLabel6, gridBagConstraints);

        centerPanel.add(jPanel9, BorderLayout.NORTH);

        add(centerPanel, BorderLayout.CENTER);
    }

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
