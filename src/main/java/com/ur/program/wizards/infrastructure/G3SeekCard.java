/*
 * Edits a stack or destack seek node through a Swing card. The card has a top area that switches
 * between a stack panel and a destack panel, plus an expression field, speed, acceleration and
 * item thickness fields, and two sequence checkboxes. Edits flow from the fields into the node on
 * focus loss, on number-picker apply or on checkbox change. updateCard copies the node's values
 * back into the fields and rebinds the speed and acceleration validators to suit the node's motion
 * type. The constructor's order matters: viewContext and exprEditorField must be set before
 * initComponents, which creates the fields that bindNumberPickers and updateCard use.
 */
package com.ur.program.wizards.infrastructure;

import com.ur.program.internal.TextResource;
import com.ur.swing.BindingRegistration;
import com.ur.swing.CompletedListener;
import com.ur.swing.ViewContext;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberFieldUtils;
import com.ur.swing.units.Units;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.gui.textfield.ExpressionField;
import com.ur.view.help.HelpLoader;

import gui.commandpanels.AccelerationFieldParser;
import gui.commandpanels.SpeedFieldParser;
import gui.commandpanels.wizards.SeekCard;
import gui.commandpanels.wizards.SeekTopPanelDestack;
import gui.commandpanels.wizards.SeekTopPanelStack;
import gui.program.AccelerationValueNode;
import gui.program.SpeedValueNode;
import gui.program.StackNode;
import gui.program.validation.AccelerationValidationStrategyProvider;
import gui.program.validation.SpeedValidationStrategyProvider;
import gui.tools.URDialogCreator;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class G3SeekCard extends SeekCard {

    /**
     * Upper bound of the thickness range validator, whose lower bound is 0; the validator checks
     * the field's displayed text, not the value in metres stored on the node.
     */
    private static final double MAXIMUM_THICKNESS = 3000; // in mm

    /**
     * initComponents places this injected field on the card directly, so it must be assigned
     * before initComponents runs.
     */
    private final ExpressionField exprEditorField;
    private final SeekTopPanelStack stackPanel;
    private final SeekTopPanelDestack destackPanel;
    /**
     * CardLayout of changeablePanel; updateCard uses it to choose between the "stack" and
     * "destack" panels.
     */
    private final CardLayout topPanelLayout;

    private final SpeedValidationStrategyProvider speedValidationStrategyProvider;
    private final AccelerationValidationStrategyProvider accelerationValidationStrategyProvider;

    private final ViewContext viewContext;

    /**
     * Validator bindings currently attached to the speed and acceleration fields; updateCard
     * removes and clears them before binding new ones, so only one pair is active at a time.
     */
    private List<BindingRegistration> speedAccelerationBindingRegistrations =
        new ArrayList<BindingRegistration>();
    /**
     * Assigned in bindNumberPickers and read by parseThicknessValue; it is null until the
     * constructor has run bindNumberPickers.
     */
    private ValidationStrategy thicknessValidator;

    @Inject
    G3SeekCard(ViewContext viewContext, ExpressionField expEditor,
              SpeedValidationStrategyProvider speedValidationStrategyProvider,
              AccelerationValidationStrategyProvider accelerationValidationStrategyProvider) {

        // Store the parameter externally for later use
        this.exprEditorField = expEditor;
        // initComponents reads text resources through viewContext, so this assignment has to come
        // before it.
        this.viewContext = viewContext;

        // Initialize the components needed for the GUI
        initComponents();

        // Initially load correct Top-Panel with the corresponding current content
        this.stackPanel = new SeekTopPanelStack();
        // changeablePanel is created with a CardLayout in initComponents; these names must match
        // the ones updateCard passes to show.
        changeablePanel.add(stackPanel, "stack");
        this.destackPanel = new SeekTopPanelDestack();
        changeablePanel.add(destackPanel, "destack");
        // The cast holds because initComponents gave changeablePanel a CardLayout.
        topPanelLayout = (CardLayout)changeablePanel.getLayout();
        // The stack panel is shown until updateCard reads the node's actual type.
        topPanelLayout.show(changeablePanel, "stack");

        this.speedValidationStrategyProvider = speedValidationStrategyProvider;
        this.accelerationValidationStrategyProvider = accelerationValidationStrategyProvider;

        // Needs the fields built by initComponents and the injected viewContext for the error
        // text.
        bindNumberPickers();
        assignHelpIds();
    }

    private void bindNumberPickers() {
        // Accepts thickness text from 0 to 3000; for example, "3500" fails. The error message is
        // built from the same bounds and the mm unit, so the bounds and the message stay in step.
        thicknessValidator = ValidationFactory.getRangeValidator(0,
                                                                 MAXIMUM_THICKNESS,
                                                                 viewContext.getTextResource(TextResource.class).valueOutOfRange(0,
                                                                                                                                                 Units.getText().unitMm(),
                                                                                                                                                 MAXIMUM_THICKNESS));

        // Apply on the thickness picker takes the same path as losing focus (parseThicknessValue);
        // cancel leaves the node unchanged.
        NumberFieldUtils.bindNumberPicker(itemThicknessField, new CompletedListener() {

            public void requestApply() {
                parseThicknessValue();
            }


            public void requestCancel() {
                // Do nothing
            }
        }, Mode.PositiveNumbers);
        // This binding is made once and never removed, unlike the speed and acceleration
        // validators that updateCard rebinds for each node.
        NumberFieldUtils.bindErrorValidator(itemThicknessField, thicknessValidator);

        NumberFieldUtils.bindNumberPicker(speedField, new CompletedListener() {

            public void requestApply() {
                // Casts the node to SpeedValueNode, so the node shown here must also be a
                // SpeedValueNode as well as a StackNode.
                SpeedFieldParser.parse(speedField, (SpeedValueNode)getNode());
            }


            public void requestCancel() {
                // Do nothing
            }
        }, Mode.PositiveNumbers);


        NumberFieldUtils.bindNumberPicker(accelerationField, new CompletedListener() {

            public void requestApply() {
                // As with speed, the node must also be an AccelerationValueNode for this parse to
                // work.
                AccelerationFieldParser.parse(accelerationField, (AccelerationValueNode)getNode());
            }


            public void requestCancel() {
                // Do nothing
            }
        }, Mode.PositiveNumbers);
    }

    /**
     * Help IDs go on the card and on each top panel, so help follows whichever panel is visible.
     */
    private void assignHelpIds() {
        // Assign help-IDs to the corresponding components
        HelpLoader.assignHelpId(this, "gui:command_seek");
        HelpLoader.assignHelpId(stackPanel, "gui:command_stack");
        HelpLoader.assignHelpId(destackPanel, "gui:command_destack");
    }

    @Override
    protected void updateCard() {

        // Update the GUI based on the current settings of the StackNode and show the corresponding panel

        StackNode node = (StackNode)getNode();
        // A type other than STACK or DESTACK leaves whichever top panel was last shown.
        if (node.getType() == StackNode.Type.STACK) {
            topPanelLayout.show(changeablePanel, "stack");
        } else if (node.getType() == StackNode.Type.DESTACK) {
            topPanelLayout.show(changeablePanel, "destack");
        }

        exprEditorField.setNodeWithExpression(node);
        SpeedFieldParser.update(speedField, node);
        AccelerationFieldParser.update(accelerationField, node);
        // The node stores thickness in metres; convert_from_m turns it into display text, the
        // reverse of convert_to_m in parseThicknessValue.
        itemThicknessField.setText(Units.convert_from_m(node.getItemThickness()));
        // A real change of selection fires the checkbox listener, which writes the same value back
        // and calls updateCard again. On that nested call the state already matches, so
        // setSelected fires no further event.
        sequenceActionCheckBox.setSelected(node.getHasBeforeStartSequence());
        sequenceAfterEndCheckBox.setSelected(node.getHasAfterEndSequence());

        // Old validators are removed first, so repeated updates don't pile up bindings on the same
        // fields.
        for (BindingRegistration br : speedAccelerationBindingRegistrations) {
            br.removeRegistration();
        }
        speedAccelerationBindingRegistrations.clear();
        // Cartesian motion gets the cartesian speed and acceleration limits; any other motion gets
        // the joint limits.
        if (node.isCartesianMotion()) {
            speedAccelerationBindingRegistrations.add(NumberFieldUtils.bindErrorValidator(speedField,
                                                                                          speedValidationStrategyProvider.getCartesianJointSpeedLimitValidator()));
            speedAccelerationBindingRegistrations.add(NumberFieldUtils.bindErrorValidator(accelerationField,
                                                                                          accelerationValidationStrategyProvider.getCartesianJointAccelerationLimitValidator()));

        } else {
            speedAccelerationBindingRegistrations.add(NumberFieldUtils.bindErrorValidator(speedField,
                                                                                          speedValidationStrategyProvider.getJointSpeedLimitValidator()));
            speedAccelerationBindingRegistrations.add(NumberFieldUtils.bindErrorValidator(accelerationField,
                                                                                          accelerationValidationStrategyProvider.getJointAccelerationLimitValidator()));
        }
    }

    /**
     * Checks the raw field text against the range before converting it. Valid text is converted to
     * metres and stored on the node. Invalid text shows an error dialog and leaves both the node's
     * thickness and the field's text as they are.
     */
    private void parseThicknessValue() {

        if (thicknessValidator.isValid(itemThicknessField.getText())) {
            double thickness = Units.convert_to_m(itemThicknessField.getText());
            ((StackNode)getNode()).setItemThickness(thickness);
        } else {
            // Title and message come from the text resources and the validator; the third argument
            // is passed as an empty string.
            URDialogCreator.showErrorDialog(viewContext.getTextResource(TextResource.class).errorParseerror(),
                                            thicknessValidator.getErrorMessage(itemThicknessField.getText()),
                                            "");
        }
    }

    /**
     * Builds the layout and assigns the speed, acceleration and thickness fields, the checkboxes
     * and changeablePanel. changeablePanel fills the centre, and a bottom panel holds the
     * expression row, the shared speed and acceleration grid, and the thickness and sequence
     * controls. The listeners only delegate to the handler methods further down.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        TextResource resource =
            viewContext.getTextResource(TextResource.class);
      // <editor-fold defaultstate="collapsed" desc="Generated Code">
      changeablePanel = new JPanel();
      JPanel alwaysPresentPanel = new JPanel();
      JPanel expressionPanel = new JPanel();
      JPanel expressionLabelPanel = new JPanel();
      JLabel expressionLabel = new JLabel();
      JPanel expressionFieldPanel = new JPanel();
      // The injected ExpressionField is used directly, so the card shows and edits that same
      // instance.
      JTextField expressionTextField = exprEditorField;
      JPanel bottomPart = new JPanel();
      JPanel gridbagPanel = new JPanel();
      JLabel speedLabel = new JLabel();
      speedField = new JTextField();
      JLabel speedUnit = new JLabel();
      JLabel accelerationLabel = new JLabel();
      accelerationField = new JTextField();
      JLabel accelerationUnit = new JLabel();
      JButton resetToDefaultsButton = new JButton();
      JPanel thicknessAndSequencePanel = new JPanel();
      JPanel itemThicknessPanel = new JPanel();
      itemThicknessField = new JTextField();
      JLabel itemThicknessUnit = new JLabel();
      JPanel sequencePanel = new JPanel();
      sequenceActionCheckBox = new JCheckBox();
      sequenceAfterEndCheckBox = new JCheckBox();
      
      setLayout(new BorderLayout());
      
      changeablePanel.setLayout(new CardLayout());
      
      add(changeablePanel, BorderLayout.CENTER);
      
      alwaysPresentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      alwaysPresentPanel.setLayout(new BorderLayout());
      
      expressionPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 25, 5));
      expressionPanel.setLayout(new BorderLayout());
      
      expressionLabelPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
      
      expressionLabel.setText(resource.specifyWhenTheNextStackPositionIsReached());
      expressionLabelPanel.add(expressionLabel);
      
      expressionPanel.add(expressionLabelPanel, BorderLayout.NORTH);
      
      expressionFieldPanel.setLayout(new BorderLayout());
      
      // An action event on the expression field, such as pressing Enter, tells the node that its
      // text has changed.
      expressionTextField.addActionListener(new ActionListener() {

              public void actionPerformed(ActionEvent e) {
                  ((StackNode)getNode()).textHasChanged();
              }
          });
      
      expressionTextField.setHorizontalAlignment(JTextField.CENTER);
      expressionTextField.setPreferredSize(new Dimension(300, 28));
      expressionFieldPanel.add(expressionTextField, BorderLayout.CENTER);
      
      expressionPanel.add(expressionFieldPanel, BorderLayout.CENTER);
      
      alwaysPresentPanel.add(expressionPanel, BorderLayout.NORTH);
      
      bottomPart.setLayout(new BorderLayout(5, 5));
      
      gridbagPanel.setBorder(BorderFactory.createTitledBorder(resource.sharedParameters()));
      gridbagPanel.setMinimumSize(new Dimension(348, 98));
      gridbagPanel.setLayout(new GridBagLayout());
      
      speedLabel.setText(resource.toolSpeed());
      // Grid rows start at gridy 1; speed is row 1, acceleration row 2 and the reset button row 3.
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridbagPanel.add(speedLabel, gridBagConstraints);
      
      speedField.setHorizontalAlignment(JTextField.TRAILING);
      // Placeholder text until updateCard fills in the node's value.
      speedField.setText("0.000");
      speedField.setPreferredSize(new Dimension(80, 27));
      speedField.addFocusListener(new FocusAdapter() {

              public void focusLost(FocusEvent evt) {
                  speedFieldFocusLost();
              }
          });
      
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      gridbagPanel.add(speedField, gridBagConstraints);
      
      speedUnit.setText(Units.getText().unitMmS());
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      gridbagPanel.add(speedUnit, gridBagConstraints);
      
      accelerationLabel.setText(resource.toolAcceleration());
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridbagPanel.add(accelerationLabel, gridBagConstraints);
      
      accelerationField.setHorizontalAlignment(JTextField.TRAILING);
      accelerationField.setText("0.000");
      accelerationField.setPreferredSize(new Dimension(80, 27));
      accelerationField.addFocusListener(new FocusAdapter() {

              public void focusLost(FocusEvent evt) {
                  accelerationFieldFocusLost();
              }
          });
      
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      gridbagPanel.add(accelerationField, gridBagConstraints);
      
      accelerationUnit.setText(Units.getText().unitMmS2());
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      gridbagPanel.add(accelerationUnit, gridBagConstraints);
      
      resetToDefaultsButton.setText(resource.resetToDefaults());
      resetToDefaultsButton.addActionListener(new ActionListener() {

              public void actionPerformed(ActionEvent evt) {
                  resetToDefaultsButtonActionPerformed();
              }
          });
      
      // The reset button spans the label and field columns and sits below the acceleration row.
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.insets = new Insets(10, 0, 0, 0);
      gridbagPanel.add(resetToDefaultsButton, gridBagConstraints);
      
      // The shared-parameters grid sits to the right, and the thickness and sequence panel takes
      // the remaining width.
      bottomPart.add(gridbagPanel, BorderLayout.EAST);
      
      thicknessAndSequencePanel.setLayout(new BorderLayout());
      
      itemThicknessPanel.setBorder(BorderFactory.createTitledBorder(resource.itemThikness()));
      
      itemThicknessField.setHorizontalAlignment(JTextField.TRAILING);
      itemThicknessField.setText("0.000");
      itemThicknessField.setPreferredSize(new Dimension(80, 28));
      itemThicknessField.addFocusListener(new FocusAdapter() {

              public void focusLost(FocusEvent evt) {
                  itemThicknessFieldFocusLost();
              }
          });
      
      itemThicknessPanel.add(itemThicknessField);
      
      itemThicknessUnit.setText(Units.getText().unitMm());
      itemThicknessPanel.add(itemThicknessUnit);
      
      thicknessAndSequencePanel.add(itemThicknessPanel, BorderLayout.CENTER);
      
      sequencePanel.setLayout(new BoxLayout(sequencePanel, BoxLayout.PAGE_AXIS));
      
      sequenceActionCheckBox.setText(resource.sequenceBeforeStart());
      sequenceActionCheckBox.addItemListener(new ItemListener() {

              public void itemStateChanged(ItemEvent evt) {
                  sequenceActionCheckBoxItemStateChanged(evt);
              }
          });
      
      sequencePanel.add(sequenceActionCheckBox);
      
      sequenceAfterEndCheckBox.setText(resource.sequenceAfterEnd());
      sequenceAfterEndCheckBox.addItemListener(new ItemListener() {

              public void itemStateChanged(ItemEvent evt) {
                  sequenceAfterEndCheckBoxItemStateChanged(evt);
              }
          });
      
      sequencePanel.add(sequenceAfterEndCheckBox);
      
      thicknessAndSequencePanel.add(sequencePanel, BorderLayout.SOUTH);
      
      bottomPart.add(thicknessAndSequencePanel, BorderLayout.CENTER);
      
      alwaysPresentPanel.add(bottomPart, BorderLayout.CENTER);
      
      add(alwaysPresentPanel, BorderLayout.SOUTH);
      
      }// </editor-fold>
  //GEN-END:initComponents

    private void resetToDefaultsButtonActionPerformed() {//GEN-FIRST:event_resetToDefaultsButtonActionPerformed
        // Resets the node, then calls updateCard so the fields, checkboxes and validators show the
        // reset values.
        StackNode node = (StackNode)getNode();
        node.resetToDefaults();
        updateCard();
    }//GEN-LAST:event_resetToDefaultsButtonActionPerformed

    private void itemThicknessFieldFocusLost() {//GEN-FIRST:event_itemThicknessFieldFocusLost
        parseThicknessValue();
    }//GEN-LAST:event_itemThicknessFieldFocusLost

    private void speedFieldFocusLost() {//GEN-FIRST:event_speedFieldFocusLost
        SpeedFieldParser.parse(speedField, (SpeedValueNode)getNode());
    }//GEN-LAST:event_speedFieldFocusLost

    private void accelerationFieldFocusLost() {//GEN-FIRST:event_accelerationFieldFocusLost
        AccelerationFieldParser.parse(accelerationField, (AccelerationValueNode)getNode());
    }//GEN-LAST:event_accelerationFieldFocusLost

    private void sequenceActionCheckBoxItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_sequenceActionCheckBoxItemStateChanged
        StackNode node = (StackNode)getNode();
        // Stores the new checkbox state on the node, then refreshes the whole card from the node.
        node.setHasBeforeStartSequence((evt.getStateChange() == ItemEvent.SELECTED));
        updateCard();
    }//GEN-LAST:event_sequenceActionCheckBoxItemStateChanged

    private void sequenceAfterEndCheckBoxItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_sequenceAfterEndCheckBoxItemStateChanged
        StackNode node = (StackNode)getNode();
        node.setHasAfterEndSequence((evt.getStateChange() == ItemEvent.SELECTED));
        updateCard();
    }//GEN-LAST:event_sequenceAfterEndCheckBoxItemStateChanged


    // Variables declaration
    private JTextField accelerationField;
    /**
     * Created in initComponents; the constructor adds both top panels to it afterwards.
     */
    private JPanel changeablePanel;

    private JTextField itemThicknessField;


    private JCheckBox sequenceActionCheckBox;
    private JCheckBox sequenceAfterEndCheckBox;
    private JTextField speedField;

}
