/*
 * Lays out the circle move command card using widget fields inherited from CircleMoveCard: a
 * header, a description beside an illustration, a separator, and a prompt with two orientation
 * radio buttons. Each radio button is built from a mode object that receives this card and the
 * text resource, and a ButtonGroup lets only one of the two be selected at a time.
 */
package com.ur.program.nodes.infrastructure;

import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_10_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_3_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_COLUMNS;
import static com.ur.swing.g5.G5LookAndFeel.BETWEEN_CARD_COLOR;

import com.ur.i18n.CommandNamesResource;
import com.ur.resources.IllustrationImageResource;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;

import gui.commandpanels.CircleMoveCard;

import javax.inject.Inject;
import javax.swing.ButtonGroup;
import javax.swing.SwingConstants;

public class G5CircleMoveCard extends CircleMoveCard {

  @Inject
  G5CircleMoveCard(ViewContext view) {
    super(view);
  }

  /**
   * Fills the inherited fields and places them on this panel with the form builder.
   */
  protected void initComponents() {
    WidgetFactory widgetFactory = view.createWidgetFactory();

    // Build components
    circleMoveIllustrationLabel = widgetFactory.createLabel(IllustrationImageResource.movecConstant());
    circelMoveDescriptionLabel = widgetFactory.createLabel(textResource.circleMoveFixedDescription());
    circelMoveDescriptionLabel.setVerticalAlignment(SwingConstants.TOP);

    // A local group is enough; it keeps the fixed and unconstrained buttons mutually exclusive.
    ButtonGroup orientationButtonGroup = new ButtonGroup();
    fixedRadioButton = widgetFactory.createRadioButton(new FixedMode(this, textResource));
    unconstrainedRadioButton = widgetFactory.createRadioButton(new UnconstrainedMode(this, textResource));
    orientationButtonGroup.add(fixedRadioButton);
    orientationButtonGroup.add(unconstrainedRadioButton);

    // @formatter:off
    CommandNamesResource cmdNamesResource = view.getTextResource(CommandNamesResource.class);
    // The description and illustration sit side by side, three columns each and ten rows high, and
    // end(10) closes those ten rows before the spacers, separator and radio rows.
    view.createFormBuilder()
      //Row one:
      .headerLabel(cmdNamesResource.CircleMove(), SPAN_COLUMNS)
      .end()
      .spacer()
      .end()
      //Row two:
      .label(circelMoveDescriptionLabel, SPAN_3_COLUMNS, SPAN_10_ROWS)
      .label(circleMoveIllustrationLabel, SPAN_3_COLUMNS, SPAN_10_ROWS)
      .end(10)
      .spacer()
    //Row three:
      .end()
      .spacer()
      .end()
    //Row four:
      .component(widgetFactory.createSeparator(BETWEEN_CARD_COLOR), SPAN_COLUMNS)
      .end()
    //row five:
      .label(textResource.circleMoveSelectOrientation(), SPAN_COLUMNS)
          .end()
    //row six:
      .component(fixedRadioButton, SPAN_COLUMNS)
          .end()
    //row seven:
      .component(unconstrainedRadioButton, SPAN_COLUMNS)
          .end()
      .setOnPanel(this);
    // @formatter:on
  }
}
