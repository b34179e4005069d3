/*
 * Hosts the move-direction card: the constructor stores the injected view parts and then calls the
 * subclass's initComponents to lay them out. updateCard refreshes the feature, direction and
 * tool-parameter groups from the current node, and the card itself serves as the NodeProvider
 * those groups query for that node. addContributions stacks the contributed panels by descending
 * priority, and assignHelpIds tags the card for help lookup.
 */
package com.ur.program.nodes.directionnode;

import com.ur.polyscope.program.nodes.ProgramNodeCardContribution;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.util.Optional;

import gui.commandpanels.MoveDirectionCard;
import gui.program.direction.MoveDirectionNode;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.JPanel;

public abstract class BaseMoveDirectionCard extends MoveDirectionCard implements DirectionViewPart.NodeProvider {
  
  protected final ViewContext viewContext;

  protected final Set<ProgramNodeCardContribution> programNodeCardContributions;
  
  protected final FeatureButtonGroup featureButtonGroup;

  protected final DirectionButtonGroup directionButtonGroup;

  protected final ToolParametersButtonGroup toolParametersButtonGroup;

  @Inject
  public BaseMoveDirectionCard(ViewContext viewContext, 
                               Set<ProgramNodeCardContribution> programNodeCardContributions, 
                               FeatureButtonGroup featureButtonGroup, 
                               DirectionButtonGroup directionButtonGroup, 
                               ToolParametersButtonGroup toolParametersButtonGroup) {
    
    this.viewContext = viewContext;
    this.programNodeCardContributions = programNodeCardContributions;
    this.featureButtonGroup = featureButtonGroup;
    this.directionButtonGroup = directionButtonGroup;
    this.toolParametersButtonGroup = toolParametersButtonGroup;

    // Runs only after every field is assigned, because subclass layouts read viewContext and the
    // button groups; initComponents executes before the subclass constructor body, so it can rely
    // only on these base fields.
    initComponents();
  }  
  
  protected abstract void initComponents();
  
  /**
   * The feature and direction groups fetch the node themselves and leave their views unchanged
   * when none is present.
   */
  protected void updateCard() {
    featureButtonGroup.update();
    directionButtonGroup.update();
    toolParametersButtonGroup.update();
  }

  @Override
  public Optional<MoveDirectionNode> getDirectionNode() {
    // Precondition: a non-null node is a MoveDirectionNode, otherwise the cast throws
    // ClassCastException.
    return (getNode() == null ? Optional.<MoveDirectionNode> empty() : Optional.of((MoveDirectionNode) getNode()));
  }
  
  public JPanel addContributions() {
    FormBuilder contribFormBuilder = viewContext.createFormBuilder();
    
    ProgramNodeCardContribution[] contribs = programNodeCardContributions.toArray(new ProgramNodeCardContribution[programNodeCardContributions.size()]);
    // higher priority first
    Arrays.sort(contribs, new Comparator<ProgramNodeCardContribution>() {
      @Override
      public int compare(ProgramNodeCardContribution contrib1, ProgramNodeCardContribution contrib2) {
        // Yields descending order, so priorities 1, 5, 3 come out as 5, 3, 1; equal priorities
        // compare as 0 and, because Arrays.sort on objects is stable, keep the set's iteration
        // order.
        return ((contrib1.getPriority() < contrib2.getPriority()) ? 1 : ((contrib1.getPriority() > contrib2.getPriority()) ? -1 : 0));
      }
    });

    for (ProgramNodeCardContribution contrib : contribs) {
      // An empty contribution set yields the builder's panel with nothing added.
      contribFormBuilder.component(contrib.getContribution(), FormBuilder.PanelConstraints.CENTER).end();  
    }
    
    return contribFormBuilder.getPanel();
  }
  
  protected void assignHelpIds() {
    viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_direction");
  }

}
