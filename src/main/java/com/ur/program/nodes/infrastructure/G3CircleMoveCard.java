/*
 * Lays out the circle move command card: a header, a description beside an illustration, then an
 * orientation section with two radio buttons for fixed and unconstrained modes. It overrides the
 * superclass's initComponents and stores the widgets in inherited fields rather than in local
 * variables.
 */
package com.ur.program.nodes.infrastructure;

import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_10_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_3_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_COLUMNS;

import com.ur.i18n.CommandNamesResource;
import com.ur.resources.IllustrationImageResource;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;

import gui.commandpanels.CircleMoveCard;

import javax.inject.Inject;
import javax.swing.ButtonGroup;
import javax.swing.SwingConstants;

public class G3CircleMoveCard extends CircleMoveCard {
    @Inject
    G3CircleMoveCard(ViewContext view) {
        super(view);
    }

    @Override
    protected void initComponents() {
            WidgetFactory widgetFactory = view.createWidgetFactory();
            circleMoveIllustrationLabel = widgetFactory.createLabel(IllustrationImageResource.movecConstant());
            circelMoveDescriptionLabel = widgetFactory.createLabel(textResource.circleMoveFixedDescription());
            circelMoveDescriptionLabel.setVerticalAlignment(SwingConstants.TOP);
            // Grouping the two radio buttons makes them mutually exclusive, so selecting one
            // orientation mode deselects the other.
            ButtonGroup orientationButtonGroup = new ButtonGroup();
            fixedRadioButton = widgetFactory.createRadioButton(new FixedMode(textResource));
            unconstrainedRadioButton = widgetFactory.createRadioButton(new UnconstrainedMode(textResource));
            orientationButtonGroup.add(fixedRadioButton);
            orientationButtonGroup.add(unconstrainedRadioButton);
            // Rows are built top to bottom, and each end() closes a row. The description and
            // illustration share one row, each spanning three columns and ten rows. setOnPanel
            // then places the finished form on this card.
            view.createFormBuilder()
               .headerLabel(view.getTextResource(CommandNamesResource.class).CircleMove(), SPAN_COLUMNS).end()
               .spacer()
               .end()
               .label(circelMoveDescriptionLabel, SPAN_3_COLUMNS, SPAN_10_ROWS).label(circleMoveIllustrationLabel, SPAN_3_COLUMNS, SPAN_10_ROWS).end(10)
               .spacer().end()
               .spacer().end()
               .sectionHeader(textResource.circleMoveOrientation(), SPAN_COLUMNS).end()
               .label(textResource.circleMoveSelectOrientation(), SPAN_COLUMNS).end()
               .component(fixedRadioButton, SPAN_COLUMNS).end()
               .component(unconstrainedRadioButton, SPAN_COLUMNS).end()
                    .setOnPanel(this);
        }
    }
