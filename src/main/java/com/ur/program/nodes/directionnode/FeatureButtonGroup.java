/*
 * Connects a MoveDirectionNode's feature choice to its view: the node either holds its own feature
 * reference or, when it holds none, uses the feature of its enclosing MotionDefiningNode. update
 * turns that state into a ViewModel for the view, and viewChanged stores the user's pick, clearing
 * the reference for the shared choice. The node is fetched from the NodeProvider on each call, and
 * both methods skip their work when it is absent.
 */
package com.ur.program.nodes.directionnode;

import com.ur.util.Optional;

import gui.program.MotionDefiningNode;
import gui.program.direction.MoveDirectionNode;
import gui.program.services.GeomFeatureReferenceBase;

import javax.inject.Inject;
import javax.swing.JPanel;

public class FeatureButtonGroup implements DirectionViewPart {
  
  private final NodeProvider nodeProvider;

  private final View view;
  
  public interface View {
    JPanel getPanel();
    void update(ViewModel viewModel);
    void setService(FeatureButtonGroup service);
  }
  
  public static class ViewModel {
    public final GeomFeatureReferenceBase featureReference;
    public final boolean useShared;

    public ViewModel(GeomFeatureReferenceBase featureReference, boolean useShared) {
      this.featureReference = featureReference;
      this.useShared = useShared;
    }    
  }
 
  @Inject
  public FeatureButtonGroup(NodeProvider nodeProvider, View view) {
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
      
      // update feature selection; the shared feature comes from the enclosing motion node
      GeomFeatureReferenceBase selectedFeatureReference = null;
      // An empty reference on the node is what marks the shared choice.
      boolean useShared = !directionNode.getFeatureReference().isPresent();
      
      if (useShared) {
        // The enclosing MotionDefiningNode supplies the feature shown while shared; the cast
        // expects getNodeOfType to return such a node.
        selectedFeatureReference = ((MotionDefiningNode) directionNode.getNodeOfType(MotionDefiningNode.class)).getFeatureReference();
      }
      else {
        selectedFeatureReference = directionNode.getFeatureReference().get();
      }
      view.update(new ViewModel(selectedFeatureReference, useShared));
    }
  }
  
  public void viewChanged(ViewModel viewModel) {
    Optional<MoveDirectionNode> directionNodeOption = nodeProvider.getDirectionNode(); 
    if (directionNodeOption.isPresent()) {
      MoveDirectionNode directionNode = directionNodeOption.get();

      if (viewModel.useShared) {
        // Unlike the custom branch, this clears the reference and signals textHasChanged on every
        // call, even if the reference was already empty; viewModel.featureReference is ignored
        // here.
        directionNode.setFeatureReference(Optional.<GeomFeatureReferenceBase> empty());
        directionNode.textHasChanged();
      }
      else {
        // Writes only when the node has no reference yet or its reference differs by equals.
        if (!directionNode.getFeatureReference().isPresent() || !directionNode.getFeatureReference().get().equals(viewModel.featureReference)) {
          directionNode.setFeatureReference(Optional.of(viewModel.featureReference));
          directionNode.textHasChanged();
        }
      }
    }
    
  }
  
}
