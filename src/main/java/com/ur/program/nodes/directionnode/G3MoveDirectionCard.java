/*
 * Lays out the move-direction card: a header and description, the feature and direction groups
 * side by side, a separator, the tool-parameter group, and below them a panel of contributions
 * sorted by priority. initComponents runs from the base constructor, so it builds everything from
 * the fields already stored there. The @Singleton mark makes the injector hand out one shared
 * instance.
 */
package com.ur.program.nodes.directionnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.ProgramNodeCardContribution;
import com.ur.program.internal.TextResource;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;

import java.awt.BorderLayout;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Controller/view for the move direction card panel.
 * The model updated from this card is a MoveDirectionNode. The model is not explicitly updated
 * via a controller. Instead, all update operations are performed as requested directly on its
 * owned descendents/attributes.
 */
@Singleton
public class G3MoveDirectionCard extends BaseMoveDirectionCard {
    
  /**
   * Delegates storage to the base constructor, which then calls initComponents; no subclass state
   * is set before that call.
   */
  @Inject
  public G3MoveDirectionCard(ViewContext viewContext, 
                             Set<ProgramNodeCardContribution> programNodeCardContributions, 
                             FeatureButtonGroup featureButtonGroup, 
                             DirectionButtonGroup directionButtonGroup, 
                             ToolParametersButtonGroup toolParametersButtonGroup) {
    
    super(viewContext, programNodeCardContributions, featureButtonGroup, directionButtonGroup, toolParametersButtonGroup);
  }  
  
  @Override
  protected void initComponents() {
    // get resources
    TextResource textRes = viewContext.getTextResource(TextResource.class);
    // Supplies the header label text, apart from the card's own TextResource strings.
    CommandNamesResource cmds = viewContext.getTextResource(CommandNamesResource.class);
    
    // build layout
    FormBuilder formBuilder = viewContext.createFormBuilder();
    JPanel mainCardPanel =
        formBuilder.headerLabel(cmds.Direction(), FormBuilder.PanelConstraints.SPAN_7_COLUMNS).end() 
                   .description(textRes.DirectionDescription(textRes.Linear()), FormBuilder.PanelConstraints.SPAN_7_COLUMNS, FormBuilder.PanelConstraints.SPAN_2_ROWS).end(2)
                   .component(featureButtonGroup.getPanel(), FormBuilder.PanelConstraints.SPAN_2_COLUMNS, FormBuilder.PanelConstraints.SPAN_5_ROWS) // feature button group
                   .spacer()
                   .component(directionButtonGroup.getPanel(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS, FormBuilder.PanelConstraints.SPAN_5_ROWS) // direction button group
                   .end(7)
                   .component(new JSeparator(), FormBuilder.PanelConstraints.SPAN_7_COLUMNS).end()
                   .component(toolParametersButtonGroup.getPanel(),
                              FormBuilder.PanelConstraints.SPAN_6_COLUMNS, FormBuilder.PanelConstraints.SPAN_5_ROWS).end(6) // tool parameter group                   
                   .getPanel();
    
    FormBuilder contributedFormBuilder = viewContext.createFormBuilder();
    // addContributions returns the contributions sorted by descending priority; they are placed in
    // a 3-column span followed by spacing.
    JPanel contributionsPanel = contributedFormBuilder
        .component(addContributions(), FormBuilder.PanelConstraints.SPAN_3_COLUMNS, FormBuilder.PanelConstraints.SPAN_2_ROWS).spacer(5).end(2) 
        .getPanel();
    
    setLayout(new BorderLayout(0, 0));
    // CENTER lets the main panel take the remaining space, while SOUTH keeps the contributions at
    // their preferred height along the bottom.
    add(mainCardPanel, BorderLayout.CENTER);
    add(contributionsPanel, BorderLayout.SOUTH);
    // Runs last, after all of the card's content has been added.
    assignHelpIds();    

  }


}
