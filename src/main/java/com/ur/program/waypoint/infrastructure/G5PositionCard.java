/*
 * Builds and refreshes a Swing card for a position node in a program tree. The constructor lays
 * out a header, a flippable panel holding the injected fixed-type panel, a separator and an
 * illustration label. enter and exit pass the node to the flippable panel's active child around
 * the superclass calls. updateCard re-enters that child with the current node, then checks the
 * node's parent. When the parent is a PatternNode, the pattern's dimensionality and the node's
 * index among its siblings pick the label's text and grid image; otherwise the label stays empty.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.program.internal.TextResource;
import com.ur.resources.IllustrationImageResource;
import com.ur.swing.FormBuilder;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.swing.g5.G5LookAndFeel;

import gui.commandpanels.PositionCard;
import gui.program.PatternNode;
import gui.program.position.PositionNode;

import javax.inject.Inject;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class G5PositionCard extends PositionCard {

    /**
     * Kept for updateCard, which fetches the TextResource from it on each call.
     */
    private final ViewContext viewContext;

    /**
     * Shows the pattern step hint; updateCard resets its text and icon on every call.
     */
    private JLabel illustrationLabel;
    /**
     * Hosts the fixed-type panel as its only card; enter, exit and updateCard drive its active
     * child.
     */
    private FlippablePanel waypointTypePanel;

    @Inject
    G5PositionCard(ViewContext viewContext, G5WaypointFixedTypePanel fixedTypePanel) {
        this.viewContext = viewContext;

        final WidgetFactory factory = viewContext.createWidgetFactory();

        setName("PositionCard");

        // Only the fixed-type panel is added as a card, so the switchTo call in enter always
        // selects that one card.
        waypointTypePanel = new FlippablePanel();
        waypointTypePanel.addCardPanel(fixedTypePanel);
        waypointTypePanel.setCardParent(this);

        // updateCard clears this initial text before it chooses any pattern text.
        illustrationLabel = new JLabel("The good stuff");
        illustrationLabel.setIconTextGap(15);
        illustrationLabel.setFont(viewContext.getFontFactory().getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.MEDIUM));
        // The text is centred above the icon, both are pinned to the top, and the gap between them
        // is 15 pixels.
        illustrationLabel.setHorizontalAlignment(SwingConstants.CENTER);
        illustrationLabel.setVerticalAlignment(SwingConstants.TOP);
        illustrationLabel.setVerticalTextPosition(SwingConstants.TOP);
        illustrationLabel.setHorizontalTextPosition(SwingConstants.CENTER);

        // From top to bottom the rows are the localized Position header, the type panel over 10
        // rows, a full-width separator, and the illustration label over 10 rows; setOnPanel places
        // them all on this card.
        viewContext.createFormBuilder().headerLabel(viewContext.getTextResource(CommandNamesResource.class).Position(), FormBuilder.PanelConstraints.SPAN_5_COLUMNS).end()
                .component(waypointTypePanel, FormBuilder.PanelConstraints.SPAN_5_COLUMNS, FormBuilder.PanelConstraints.SPAN_10_ROWS).end(10).end(2)
                .component(factory.createSeparator(G5LookAndFeel.BETWEEN_CARD_COLOR), FormBuilder.PanelConstraints.SPAN_COLUMNS).end()
                .component(illustrationLabel, FormBuilder.PanelConstraints.SPAN_5_COLUMNS, FormBuilder.PanelConstraints.SPAN_10_ROWS).end(10).setOnPanel(this);
    }

    @Override
    public void enter(Object node) {
        waypointTypePanel.switchTo(G5WaypointFixedTypePanel.class, node);
        super.enter(node);
    }

    @Override
    public Object exit() {
        waypointTypePanel.exitActiveChild();
        return super.exit();
    }

    protected void updateCard() {
        TextResource textResource = viewContext.getTextResource(TextResource.class);

        // The cast throws ClassCastException if the card holds a node that is not a PositionNode.
        final PositionNode node = (PositionNode) getNode();

        // Exiting and re-entering the active child hands it the current node again.
        waypointTypePanel.exitActiveChild();
        waypointTypePanel.enterActiveChild(node);

        // A null parent fails the instanceof test below, so the label stays empty.
        final AbstractProgramNode parent = (AbstractProgramNode) node.getParent();

        // Clearing first means no hint from an earlier node remains when no case below matches.
        illustrationLabel.setText("");
        illustrationLabel.setIcon(null);

        // Inside a pattern, show which pattern position this node stands for
        if (parent instanceof PatternNode) {
            // This is the node's zero-based place among the pattern's children; the position
            // number shown is this value plus one.
            int positionIndex = parent.getIndex(node);

            PatternNode.Type patternType = ((PatternNode) parent).getDimensionality();

            switch(patternType) {
                case LIST:
                    // A list pattern shows the same text for every index and no icon.
                    illustrationLabel.setText(textResource.listMoveToThePosition());
                    break;
                case LINE:
                    // Only the first two children of a line get a hint; an index of 2 or higher
                    // leaves the label empty.
                    switch(positionIndex) {
                        case 0:
                            illustrationLabel.setText(textResource.lineMoveToPositionX(1));
                            illustrationLabel.setIcon(IllustrationImageResource.grid1pos1d());
                            break;
                        case 1:
                            illustrationLabel.setText(textResource.lineMoveToPositionX(2));
                            illustrationLabel.setIcon(IllustrationImageResource.grid2pos1d());
                            break;
                    }
                    break;
                case SQUARE:
                // The obsolete square type is shown the same way as a square: four positions with
                // 2D grid images, and an index above 3 leaves the label empty.
                case SQUARE_OBSOLETE:
                    switch(positionIndex) {
                        case 0:
                            illustrationLabel.setText(textResource.squareAndBoxMoveToPositionX(1));
                            illustrationLabel.setIcon(IllustrationImageResource.grid1pos2d());
                            break;
                        case 1:
                            illustrationLabel.setText(textResource.squareAndBoxMoveToPositionX(2));
                            illustrationLabel.setIcon(IllustrationImageResource.grid2pos2d());
                            break;
                        case 2:
                            illustrationLabel.setText(textResource.squareAndBoxMoveToPositionX(3));
                            illustrationLabel.setIcon(IllustrationImageResource.grid3pos2d());
                            break;
                        case 3:
                            illustrationLabel.setText(textResource.squareAndBoxMoveToPositionX(4));
                            illustrationLabel.setIcon(IllustrationImageResource.grid4pos2d());
                            break;
                    }
                    break;
                case BOX:
                // Boxes cover eight positions with 3D images; for example, index 4 shows position
                // 5 with the grid5pos3d image.
                case BOX_OBSOLETE:
                    switch(positionIndex) {
                        case 0:
                            illustrationLabel.setText(textResource.squareAndBoxMoveToPositionX(1));
                            illustrationLabel.setIcon(IllustrationImageResource.grid1pos3d());
                            break;
                        case 1:
                            illustrationLabel.setText(textResource.squareAndBoxMoveToPositionX(2));
                            illustrationLabel.setIcon(IllustrationImageResource.grid2pos3d());
                            break;
                        case 2:
                            illustrationLabel.setText(textResource.squareAndBoxMoveToPositionX(3));
                            illustrationLabel.setIcon(IllustrationImageResource.grid3pos3d());
                            break;
                        case 3:
                            illustrationLabel.setText(textResource.squareAndBoxMoveToPositionX(4));
                            illustrationLabel.setIcon(IllustrationImageResource.grid4pos3d());
                            break;
                        case 4:
                            illustrationLabel.setText(textResource.squareAndBoxMoveToPositionX(5));
                            illustrationLabel.setIcon(IllustrationImageResource.grid5pos3d());
                            break;
                        case 5:
                            illustrationLabel.setText(textResource.squareAndBoxMoveToPositionX(6));
                            illustrationLabel.setIcon(IllustrationImageResource.grid6pos3d());
                            break;
                        case 6:
                            illustrationLabel.setText(textResource.squareAndBoxMoveToPositionX(7));
                            illustrationLabel.setIcon(IllustrationImageResource.grid7pos3d());
                            break;
                        case 7:
                            illustrationLabel.setText(textResource.squareAndBoxMoveToPositionX(8));
                            illustrationLabel.setIcon(IllustrationImageResource.grid8pos3d());
                            break;
                    }
                    break;
            }
        }
    }

}
