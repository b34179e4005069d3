/*
 * Builds the wizard card where the user picks a pattern node's shape (line, square, box or list)
 * from four buttons held in an enum button group. Clicking a button hands the chosen type to the
 * entity factory, which records it on the current PatternNode and adjusts its children. The card
 * then reveals the node's first child in the program tree, if there is one, and switches to
 * whatever card class the node now reports. updateCard works the other way, copying the node's
 * stored type back into the button group.
 */
package com.ur.program.nodes.infrastructure;

import static com.ur.swing.FormBuilder.PanelConstraints.INDENT;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_3_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_3_ROWS;

import com.ur.i18n.CommandNamesResource;
import com.ur.program.internal.TextResource;
import com.ur.resources.IllustrationImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;

import gui.commandpanels.ControlProgramTreeStructure;
import gui.commandpanels.wizards.NewPatternCard;
import gui.program.EntityFactory;
import gui.program.PatternNode;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.AbstractButton;
import javax.swing.SwingConstants;

public class G5NewPatternCard extends NewPatternCard {
    private final EntityFactory entityFactory;
    private ViewContext view;
    private final ControlProgramTreeStructure controlProgramTreeStructure;

    /**
     * Maps each PatternNode.Type to its button; it is created in initComponents, so updateCard
     * depends on construction having finished.
     */
    private EnumButtonGroup<PatternNode.Type> buttonGroup;

    @Inject
    G5NewPatternCard(ViewContext view, EntityFactory entityFactory, ControlProgramTreeStructure controlProgramTreeStructure) {
        this.entityFactory = entityFactory;
        this.view = view;
        this.controlProgramTreeStructure = controlProgramTreeStructure;

        // initComponents has to run first because it creates buttonGroup and lays out this panel,
        // which the help id is then assigned to.
        initComponents();
        assignHelpIds();

        setName("PickCard");
    }

    private void assignHelpIds() {
        view.getHelpIdAssigner().assignHelpId(this, "gui:command_pattern");
    }

    /**
     * The entity factory both stores the type and adjusts the node's children, so no other step
     * here touches the children; the cast requires the card's node to be a PatternNode.
     */
    private void dimensionalityChange(PatternNode.Type dim) {
        entityFactory.setDimensionalityAndAdjustNodes((PatternNode) getNode(), dim);
    }

    protected void updateCard() {
        // UNDEFINED has no button, so the selection is cleared instead. A pattern whose type was
        // never chosen therefore shows all four buttons unselected.
        if (((PatternNode) getNode()).getDimensionality() == PatternNode.Type.UNDEFINED) {
            buttonGroup.clearSelection();
        } else {
            buttonGroup.select(((PatternNode) getNode()).getDimensionality());
        }
    }

    private void initComponents() {
        WidgetFactory factory = view.createWidgetFactory();
        CommandNamesResource commandText = view.getTextResource(CommandNamesResource.class);
        TextResource text = view.getTextResource(TextResource.class);

        buttonGroup = new EnumButtonGroup<PatternNode.Type>(PatternNode.Type.class);

        AbstractButton lineSelection = factory.createButton(new LineAction(text));
        AbstractButton squareSelection = factory.createButton(new SquareAction(text));
        AbstractButton boxSelection = factory.createButton(new BoxAction(text));
        AbstractButton listSelection = factory.createButton(new ListAction(text));

        lineSelection.setHorizontalAlignment(SwingConstants.LEFT);
        squareSelection.setHorizontalAlignment(SwingConstants.LEFT);
        boxSelection.setHorizontalAlignment(SwingConstants.LEFT);
        listSelection.setHorizontalAlignment(SwingConstants.LEFT);

        // Each option is an indented label paired with its button, both spanning three rows, with
        // a spacer row between options; the header and description span three columns above them.
        view.createFormBuilder()
            .headerLabel(commandText.Pattern(), SPAN_3_COLUMNS).end()
            .description(text.commandPattern(), SPAN_3_COLUMNS, SPAN_3_ROWS).end(3)
                .label(text.positionsOnALine(), SPAN_3_ROWS, INDENT)
                .component(lineSelection, SPAN_3_ROWS).end(3)
                .spacer().end(2)
                .label(text.positionsInASquare(), SPAN_3_ROWS, INDENT)
                .component(squareSelection, SPAN_3_ROWS).end(3)
                .spacer().end(2)
                .label(text.positionsInABox(), SPAN_3_ROWS, INDENT)
                .component(boxSelection, SPAN_3_ROWS).end(3)
                .spacer().end(2)
                .label(text.aListOfPositions(), SPAN_3_ROWS, INDENT)
                .component(listSelection, SPAN_3_ROWS).end(3)
            .end()
            .setOnPanel(this);

        buttonGroup.add(PatternNode.Type.LINE, lineSelection);
        buttonGroup.add(PatternNode.Type.SQUARE, squareSelection);
        // The obsolete square and box types are added to the same buttons as their current forms,
        // so updateCard still shows Square or Box selected for a node stored with an obsolete
        // type.
        buttonGroup.add(PatternNode.Type.SQUARE_OBSOLETE, squareSelection);
        buttonGroup.add(PatternNode.Type.BOX, boxSelection);
        buttonGroup.add(PatternNode.Type.BOX_OBSOLETE, boxSelection);
        buttonGroup.add(PatternNode.Type.LIST, listSelection);
    }

    /**
     * Runs after the type change, so the child count and card class reflect the new type; with no
     * children, the tree step is skipped and only the card switch happens.
     */
    private void updateCardAndShowNewChildren() {
        if (((PatternNode) getNode()).getChildCount() != 0) {
            controlProgramTreeStructure.makeVisible(((PatternNode) getNode()).getFirstChild());
        }
        switchTo(((PatternNode) getNode()).getCardClass(), getNode());
    }

    /**
     * Each action class sets a display name, an internal name, the secondary function and an
     * illustration icon; they differ only in text, constant, icon and the type passed on.
     */
    private class LineAction extends AbstractActionDefinition {
        public LineAction(TextResource text) {
            putValue(NAME, text.Line());
            putValue("InternalName", LINE_BUTTON);
            putValue("Function", ActionDefinition.Function.SECONDARY);
            putValue(SMALL_ICON, IllustrationImageResource.oneDimensional());
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The type is set before the card moves on, so updateCardAndShowNewChildren sees the
            // children the factory has just adjusted.
            dimensionalityChange(PatternNode.Type.LINE);
            G5NewPatternCard.this.updateCardAndShowNewChildren();
        }
    }

    private class SquareAction extends AbstractActionDefinition {
        public SquareAction(TextResource text) {
            putValue(NAME, text.Square());
            putValue("InternalName", SQUARE_BUTTON);
            putValue("Function", ActionDefinition.Function.SECONDARY);
            putValue(SMALL_ICON, IllustrationImageResource.twoDimensional());
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            dimensionalityChange(PatternNode.Type.SQUARE);
            G5NewPatternCard.this.updateCardAndShowNewChildren();
        }
    }

    private class BoxAction extends AbstractActionDefinition {
        public BoxAction(TextResource text) {
            putValue(NAME, text.Box());
            putValue("InternalName", BOX_BUTTON);
            putValue("Function", ActionDefinition.Function.SECONDARY);
            putValue(SMALL_ICON, IllustrationImageResource.threeDimensional());
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            dimensionalityChange(PatternNode.Type.BOX);
            G5NewPatternCard.this.updateCardAndShowNewChildren();
        }
    }

    private class ListAction extends AbstractActionDefinition {
        public ListAction(TextResource text) {
            putValue(NAME, text.List());
            putValue("InternalName", LIST_BUTTON);
            putValue("Function", ActionDefinition.Function.SECONDARY);
            putValue(SMALL_ICON, IllustrationImageResource.zeroDimensional());
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The list option follows the same two steps as the others: store LIST on the node,
            // then show its children and switch cards.
            dimensionalityChange(PatternNode.Type.LIST);
            G5NewPatternCard.this.updateCardAndShowNewChildren();
        }
    }
}
