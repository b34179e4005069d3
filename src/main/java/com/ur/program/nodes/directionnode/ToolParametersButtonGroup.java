package com.ur.program.nodes.directionnode;

import com.ur.i18n.TextResource;
import com.ur.swing.units.Units;
import com.ur.util.Optional;

import gui.program.direction.MoveDirectionNode;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.text.DecimalFormat;

import javax.inject.Inject;
import javax.swing.JPanel;

/**
 * The controller for the tool speed panel, whose view is ToolParametersButtonGroupView.
 * Given a node, it updates the view with data from it, and feeds change events from the view back to the node.
 * */
public class ToolParametersButtonGroup implements DirectionViewPart {
  private final NodeProvider nodeProvider;
  private final View view;
  private static DecimalFormat decimalFormat = new DecimalFormat("0.#");

  @Inject
  public ToolParametersButtonGroup(NodeProvider nodeProvider, View view) {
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
    Optional<MoveDirectionNode> directionNodeOptional = nodeProvider.getDirectionNode();
    if(directionNodeOptional.isPresent()) {
      MoveDirectionNode directionNode = directionNodeOptional.get();
      MoveDirectionNode.ToolMotionParams toolMotionParams = directionNode.resolveToolMotionParams();
      ViewModel viewModel = new ViewModel(
        !directionNode.getToolMotionParams().isPresent(),
        String.valueOf(formatNumberfield(toolMotionParams.speed)),
        String.valueOf(formatNumberfield(toolMotionParams.accel))
      );
      view.update(viewModel);
    }
  }

  public interface View {
    JPanel getPanel();
    void update(ViewModel viewModel);
    void setService(ToolParametersButtonGroup service);
  }

  public static class ViewModel {
    public final boolean useSharedParameters;
    public final String speed, acceleration;

    public ViewModel(boolean useSharedParameters, String speed, String acceleration) {
      this.useSharedParameters = useSharedParameters;
      this.speed = speed;
      this.acceleration = acceleration;
    }
  }

  public void viewChanged(ViewModel viewModel) {
    Optional<MoveDirectionNode> directionNodeOptional = nodeProvider.getDirectionNode();
    if(directionNodeOptional.isPresent()) {
      MoveDirectionNode directionNode = directionNodeOptional.get();
      if(!viewModel.useSharedParameters) {
        if(directionNode.getToolMotionParams().isPresent()) {
          MoveDirectionNode.ToolMotionParams toolMotionParams = directionNode.getToolMotionParams().get();
          if(toolMotionParams.speed != parseSpeedField(Double.parseDouble(viewModel.speed)) || toolMotionParams.accel != parseAccelerationField(Double.parseDouble(viewModel.acceleration))) {
            directionNode.setToolMotionParams(Optional.of(new MoveDirectionNode.ToolMotionParams(parseSpeedField(Double.parseDouble(viewModel.speed)), parseAccelerationField(Double.parseDouble(viewModel.acceleration)))));
          }
        } else {
          directionNode.setToolMotionParams(Optional.of(new MoveDirectionNode.ToolMotionParams(parseSpeedField(Double.parseDouble(viewModel.speed)), parseAccelerationField(Double.parseDouble(viewModel.acceleration)))));
        }
      } else {
        directionNode.setToolMotionParams(Optional.<MoveDirectionNode.ToolMotionParams>empty());
      }
    }
  }

  private double parseSpeedField(double originalValue) {
    // Validate that it is a number, if it is not show a message dialog and abort.
    double speedValue;
    try {
      // Makes sure speed is in m/s, and also of the same form as the limits it will be tested against.
      speedValue = Units.convert_to_m_s(originalValue);

      // Checks the absolute value of the speed.
      if (speedValue < 0.0) {
        speedValue = -speedValue;
      }
      // Limiting the speed to <= 3.0 m/s
      if (speedValue > 3.0){
        speedValue = 3.0;
      }
    } catch (Exception e) {
      TextResource textResource = LanguagePack.getTextResource();
      URDialogCreator.showErrorDialog(textResource.errorParseerror(), textResource.notANumber(), "");
      return originalValue;
    }
    return speedValue;
  }

  private double parseAccelerationField(double originalValue) {
    // Validate that it is a number, if it is not show a message dialog and abort.
    double accValue;
    try {
      accValue = Units.convert_to_m_s2(originalValue);

      // Checks the absolute value of the acceleration.
      if (accValue < 0.0) {
        accValue = -accValue;

      }
      // Limiting the acceleration to <= 150.0 m/s^2
      if (accValue > 150.0){
        accValue = 150.0;
      }
    } catch (Exception e) {
      TextResource textResource = LanguagePack.getTextResource();
      URDialogCreator.showErrorDialog(textResource.errorParseerror(), textResource.notANumber(), "");
      return originalValue;
    }
    return accValue;
  }

  public double formatNumberfield(double value) {
    return Double.parseDouble(Units.convert_from_m_s2(value, decimalFormat, decimalFormat).replace(",", "."));
  }
}
