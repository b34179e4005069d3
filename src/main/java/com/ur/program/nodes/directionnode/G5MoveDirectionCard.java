/*
 * Lays out the direction card for the G5 look and feel. A main form holds a header, a description
 * worded for linear motion, the feature and direction button groups side by side, a separator, and
 * the tool-parameters group. A second form holds the contributions panel. The injected button
 * groups are passed to the base class, and initComponents arranges their panels before assigning
 * help ids.
 */
package com.ur.program.nodes.directionnode;

import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_3_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_5_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_5_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_7_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_COLUMNS;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.ProgramNodeCardContribution;
import com.ur.program.internal.TextResource;
import com.ur.swing.ViewContext;
import com.ur.swing.g5.G5LookAndFeel;

import java.awt.BorderLayout;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.JPanel;

@Singleton
public class G5MoveDirectionCard extends BaseMoveDirectionCard {
  @Inject
  public G5MoveDirectionCard(ViewContext viewContext, Set<ProgramNodeCardContribution> programNodeCardContributions, FeatureButtonGroup featureButtonGroup, DirectionButtonGroup directionButtonGroup, ToolParametersButtonGroup toolParametersButtonGroup) {
    super(viewContext, programNodeCardContributions, featureButtonGroup, directionButtonGroup, toolParametersButtonGroup);
  }

  @Override
  protected void initComponents() {
    TextResource textResource = viewContext.getTextResource(TextResource.class);

    JPanel mainPanel = viewContext.createFormBuilder()
      .headerLabel(viewContext.getTextResource(CommandNamesResource.class).Direction(), SPAN_7_COLUMNS).end()
      .description(textResource.DirectionDescription(textResource.Linear()), SPAN_7_COLUMNS, SPAN_2_ROWS).end(2)
      .component(featureButtonGroup.getPanel(), SPAN_3_COLUMNS, SPAN_5_ROWS).spacer()
      .component(directionButtonGroup.getPanel(), SPAN_3_COLUMNS, SPAN_5_ROWS).end(10)
      .component(viewContext.createWidgetFactory().createSeparator(G5LookAndFeel.BETWEEN_CARD_COLOR), SPAN_COLUMNS).end()
      .component(toolParametersButtonGroup.getPanel(), SPAN_5_COLUMNS, SPAN_5_ROWS)
      .end(8)
      .getPanel();

    JPanel contributionsPanel = viewContext.createFormBuilder()
      .component(addContributions(), SPAN_5_COLUMNS, SPAN_2_ROWS).spacer(5)
      .end(2).getPanel();

    // With no gaps, the main form in CENTER takes the leftover space and the contributions form
    // stays at the bottom.
    this.setLayout(new BorderLayout(0, 0));
    this.add(mainPanel, BorderLayout.CENTER);
    this.add(contributionsPanel, BorderLayout.SOUTH);
    // Runs last, once both panels are on the card.
    assignHelpIds();
  }
}
