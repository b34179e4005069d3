/*
 * Builds the Swing panel for choosing between shared tool parameters and a custom tool speed and
 * acceleration, and passes user edits to the controller given through setService. The controller
 * pushes node data in through update, which writes the radio buttons and number fields while the
 * isUpdating flag is raised. User actions on either field or either button go through
 * updateViewModel, which packs the current widget state into a ViewModel and calls viewChanged.
 * The two number fields are enabled only while the custom option is selected.
 */
package com.ur.program.nodes.directionnode;

import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_COLUMNS;

import com.ur.program.internal.TextResource;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.Units;
import com.ur.swing.validation.ValidationStrategy;

import gui.program.validation.WaypointNodeValidationStrategyProvider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ToolParametersButtonGroupView extends JPanel implements ToolParametersButtonGroup.View {
  private final ButtonGroup buttonGroup = new ButtonGroup();
  private final ViewContext viewContext;
  private final WaypointNodeValidationStrategyProvider validationStrategyProvider;
  private NumberField accelerationField;
  private NumberField speedField;
  private JRadioButton sharedRadioButton;
  private JRadioButton speedAccelerationRadioButton;

  /**
   * Set by the controller's constructor via setService, and used by updateViewModel, so no
   * listener may fire before that call.
   */
  private ToolParametersButtonGroup service;
  /**
   * Raised only inside update, so that widget writes made there are not reported back to the
   * controller as user edits.
   */
  private boolean isUpdating = false;

  @Inject
  public ToolParametersButtonGroupView(ViewContext viewContext, WaypointNodeValidationStrategyProvider validationStrategyProvider) {
    this.viewContext = viewContext;
    this.validationStrategyProvider = validationStrategyProvider;
    initComponents();
  }

  private void initComponents() {
    TextResource textResource = viewContext.getTextResource(TextResource.class);
    WidgetFactory widgetFactory = viewContext.createWidgetFactory();

    // Fields
    speedField = widgetFactory.createNumberField(new ParameterChangedListener());
    speedField.setName("MoveDirectionCard.speedNumberField");
    accelerationField = widgetFactory.createNumberField(new ParameterChangedListener());
    accelerationField.setName("MoveDirectionCard.accelerationNumberField");

    sharedRadioButton = new JRadioButton(textResource.useSharedParameters());
    sharedRadioButton.setName("MoveDirectionCard.useSharedToolParameters");
    speedAccelerationRadioButton = new JRadioButton(textResource.toolSpeed());
    speedAccelerationRadioButton.setName("MoveDirectionCard.useCustomToolParameters");
    final JLabel accelerationLabel = new JLabel(textResource.toolAcceleration());
    accelerationLabel.setBorder(BorderFactory.createEmptyBorder(0, 36, 0, 0));

    viewContext.createFormBuilder()
      .component(sharedRadioButton, SPAN_2_COLUMNS).end()
        .component(speedAccelerationRadioButton).component(speedField, SPAN_2_COLUMNS).end()
        // The acceleration label has 36 px of left padding so it lines up with the speed radio button text.
        .component(accelerationLabel).component(accelerationField, SPAN_2_COLUMNS).end()
      .end().groupColumns(2).setOnPanel(this);

    // More Fields stuff
    speedField.setUnitWidth(55);
    accelerationField.setUnitWidth(55);
    // The fields show millimetre units, and the controller runs each typed number through its unit
    // conversion before storing it on the node.
    speedField.setUnit(Units.getText().unitMmS());
    accelerationField.setUnit(Units.getText().unitMmS2());

    // Button group
    buttonGroup.add(sharedRadioButton);
    // Both buttons share one ButtonGroup, so at most one is selected, and the shared flag sent in
    // the ViewModel is simply whether the shared button is selected.
    sharedRadioButton.addActionListener(new RadioButtonSelectionListener());
    buttonGroup.add(speedAccelerationRadioButton);
    speedAccelerationRadioButton.addActionListener(new RadioButtonSelectionListener());

    // validation Fields
    speedField.setMode(Mode.PositiveNumbers);
    accelerationField.setMode(Mode.PositiveNumbers);
    setBorder(BorderFactory.createEmptyBorder());

    // The error validators come from the waypoint validation provider. Separately, the controller
    // clamps speed to 3.0 m/s and acceleration to 150.0 m/s².
    speedField.setErrorValidationStrategy(new ValidationStrategy[] { validationStrategyProvider.getCartesianJointSpeedLimitValidator() });
    accelerationField
      .setErrorValidationStrategy(new ValidationStrategy[] { validationStrategyProvider.getCartesianJointAccelerationLimitValidator() });
  }

  /**
   * Commas are turned into dots because the controller parses the texts with Double.parseDouble,
   * which accepts only a dot: text "12,5" is sent as "12.5".
   */
  private void updateViewModel() {
    if(!isUpdating) {
      service.viewChanged(
        new ToolParametersButtonGroup.ViewModel(
          sharedRadioButton.isSelected(),
          speedField.getText().replace(",", "."),
          accelerationField.getText().replace(",", ".")
        ));
    }
  }

  @Override
  public JPanel getPanel() {
    return this;
  }

  @Override
  public void update(ToolParametersButtonGroup.ViewModel viewModel) {
    isUpdating = true;
    if(viewModel.useSharedParameters) {
      sharedRadioButton.setSelected(true);
    } else {
      speedAccelerationRadioButton.setSelected(true);
    }
    // The texts arrive already formatted by the controller with the "0.#" pattern.
    speedField.setText(viewModel.speed);
    accelerationField.setText(viewModel.acceleration);
    // Disabling the fields in shared mode matches what RadioButtonSelectionListener does after a
    // click.
    speedField.setEnabled(!viewModel.useSharedParameters);
    accelerationField.setEnabled(!viewModel.useSharedParameters);
    isUpdating = false;
  }

  @Override
  public void setService(ToolParametersButtonGroup service) {
    this.service = service;
  }

  /**
   * Runs when a number field fires an action and sends the whole panel state to the controller.
   */
  public class ParameterChangedListener implements ActionListener {
    public ParameterChangedListener() {

    }

    @Override
    public void actionPerformed(ActionEvent e) {
      updateViewModel();
    }
  }

  public class RadioButtonSelectionListener implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
      // The fields are enabled here as well as in update, because a click changes the selection
      // without a round trip through update. The controller then clears or sets the node's tool
      // parameters.
      boolean useSharedParameters = sharedRadioButton.isSelected();
      speedField.setEnabled(!useSharedParameters);
      accelerationField.setEnabled(!useSharedParameters);
      updateViewModel();

    }
  }

}
