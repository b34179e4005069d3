/*
 * Mediates between a MoveDirectionNode and its direction view. update reads the node into a
 * ViewModel holding either a fixed direction or an expression, and viewChanged writes the user's
 * choice back to the node. The node is fetched from the NodeProvider on each call, and both
 * methods do nothing when it is absent. The constructor registers this object with the view so
 * that the view can call viewChanged.
 */
package com.ur.program.nodes.directionnode;

import com.ur.util.Optional;
import com.ur.view.domain.program.expression.ExpressionBranchNode;

import gui.program.direction.DirectionsLookup;
import gui.program.direction.MoveDirectionNode;

import javax.inject.Inject;
import javax.swing.JPanel;

public class DirectionButtonGroup implements DirectionViewPart {

  private final NodeProvider nodeProvider;

  private final View view;
  
  /**
   * Immutable snapshot passed in both directions; useCombobox decides whether selectedDirection or
   * expression is the value that counts.
   */
  public static class ViewModel {

    public final boolean useCombobox;
    public final DirectionsLookup.Direction selectedDirection;
    public final ExpressionBranchNode expression;

    public ViewModel(boolean useCombobox, DirectionsLookup.Direction selectedDirection, ExpressionBranchNode expression) {
      this.useCombobox = useCombobox;
      this.selectedDirection = selectedDirection;
      this.expression = expression;
    }
  }
  
  public interface View {
    JPanel getPanel();
    void update(ViewModel viewModel);
    void setService(DirectionButtonGroup service);
  }
  
  @Inject
  public DirectionButtonGroup(NodeProvider nodeProvider, View view) {
    this.nodeProvider = nodeProvider;
    this.view = view;
    this.view.setService(this);
  }

  @Override
  public JPanel getPanel() {
    return view.getPanel();
  }

  @Override
  public void update() {
    Optional<MoveDirectionNode> directionNodeOption = nodeProvider.getDirectionNode(); 
    if (directionNodeOption.isPresent()) {
      MoveDirectionNode directionNode = directionNodeOption.get();
      
      // update combobox and expression editor
      DirectionsLookup.Direction selectedDirection = DirectionsLookup.Direction.XPlus;
      // In expression mode XPlus is only a placeholder, so the combobox still has a selection.
      ExpressionBranchNode expression = null;
      boolean useCombobox = directionNode.getSelectedDirection().isPresent();
      
      if (useCombobox) {
        selectedDirection = directionNode.getSelectedDirection().get();
        // The expression editor is given the fixed direction's pose string, so it shows the same
        // direction the combobox holds.
        expression = new ExpressionBranchNode(selectedDirection.getPoseString());
      }
      else {
        // Precondition: without a selected direction the node must hold an expression, because
        // get() is called without a presence check.
        expression = directionNode.getExpression().get();
      }
      view.update(new ViewModel(useCombobox, selectedDirection, expression));
    }
  }

  public void viewChanged(ViewModel viewModel) {
    Optional<MoveDirectionNode> directionNodeOption = nodeProvider.getDirectionNode(); 
    if (directionNodeOption.isPresent()) {
      MoveDirectionNode directionNode = directionNodeOption.get();

      if (viewModel.useCombobox) {
        // Writes and signals textHasChanged only on a real change, so echoes of the current value
        // leave the node untouched; enum constants compare by identity.
        if (!directionNode.getSelectedDirection().isPresent() || viewModel.selectedDirection != directionNode.getSelectedDirection().get()) {
        	directionNode.setDirectionCompound(Optional.of(viewModel.selectedDirection));
          directionNode.textHasChanged();
        }        
      }
      else { // update the model for expression editor changes
        // Same rule for expressions, compared with equals against the stored one.
        if (!directionNode.getExpression().isPresent() || !viewModel.expression.equals(directionNode.getExpression().get())) {
        	directionNode.setExpressionCompound(Optional.of(viewModel.expression));
          directionNode.textHasChanged();
        }
      }
    }
    
  }

}
