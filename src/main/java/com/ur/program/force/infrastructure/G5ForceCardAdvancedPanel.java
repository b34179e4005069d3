/*
 * Edits a force node's wrench and per-axis limits in a grid of rows, each with a selection
 * checkbox, a value field and a limit field; indices 0–2 are translation and 3–5 rotation. enter
 * binds the node, and updateAllValues copies its values into the fields in user units. Field
 * actions go through useValue, which converts back to SI units and writes to the node, while
 * checkbox actions change the axis selection. An axis's selection decides whether its limit field
 * holds a force-control speed limit or a motion-control error limit, and so which validator it
 * gets. enter must run before any field or checkbox event, since the handlers use the node
 * directly.
 */
package com.ur.program.force.infrastructure;

import com.ur.lang.PrimitiveUtils;
import com.ur.monitor.model.Vector3;
import com.ur.program.internal.TextResource;
import com.ur.swing.CardPanel;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.i18n.UnitsResource;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.Units;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.swing.HTML;
import com.ur.view.help.HelpLoader;
import com.ur.view.polyscope.program.ForceType;

import gui.program.ForceNode;
import gui.program.validation.ForceNodeValidationStrategyProvider;
import gui.tools.URMath;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class G5ForceCardAdvancedPanel extends CardPanel {

   /**
    * Per-axis selection toggles; a selected box marks the axis as force controlled (selection
    * value 1) and enables that row's two fields.
    */
   private final JCheckBox[] checkBoxes = new JCheckBox[2 * DIMENSIONS];
   // one limit for each wrench value
   protected final NumberField limitsTextFields[] = new NumberField[2 * DIMENSIONS];
   /**
    * Wrench inputs: forces in N for indices 0–2 and torques in Nm for 3–5, shown in the user's
    * units.
    */
   private final NumberField forceValueTextFields[] = new NumberField[2 * DIMENSIONS];
   /**
    * Node being edited, set by enter; null until then.
    */
   private ForceNode node;
   private final ViewContext viewContext;
   
   private final ForceNodeValidationStrategyProvider validationStrategyProvider;
   /**
    * True while updateAllValues writes node state into the widgets, so
    * selectionCheckBoxActionPerformed ignores events and does not write back to the node.
    */
   private boolean updating = false;
   private JLabel forceLabel;
   private JLabel limitsLabel;
   /**
    * Static, so it is set when the class initializes, before the instance array initializers above
    * use it.
    */
   private static final int DIMENSIONS = Vector3.Axis.values().length;

   public G5ForceCardAdvancedPanel(ViewContext viewContext, ForceNodeValidationStrategyProvider validationStrategyProvider) {
      this.viewContext = viewContext;
      this.validationStrategyProvider = validationStrategyProvider;
      initComponents();

      assignHelpIds();
   }

   private void assignHelpIds() {
      HelpLoader.assignHelpId(forceLabel, "gui:force_value_selection");
      HelpLoader.assignHelpId(limitsLabel, "gui:force_mode_limits");
   }

   /**
    * Applies text from the field with the given index to the node: 0–5 are wrench fields and 6–11
    * are limit fields, because limit field i is created with index i + 6. Empty text and text that
    * fails to parse are ignored and leave the node unchanged; indices outside 0–11 do nothing.
    */
   private void useValue(int index, String value) {
      if(value.isEmpty()) {
         return;
      }
      if(index >= 0 && index <= 5) { // forces/torques
         try {
            // force is index <= 2
            // torque is index > 2
            if(index <= 2) { 
               node.setWrench(index, Units.convert_to_N(value)); 
            }
            else { 
               node.setWrench(index, Units.convert_to_Nm(value)); 
            }
         }
         catch (NumberFormatException e) {
         }
      }
      else if(index >= 6 && index <= 11) { // limits
         try {
            double val = PrimitiveUtils.parseDouble(value);
            // Negative limits are clamped to zero instead of being rejected.
            if(val < 0) {
               val = 0;
            }

            // speed limit for translation i.e force control     index 6,7,8
            // speed limit for rotation i.e force control        index 9,10,11

            // error limit for translation i.e motion control    index 6,7,8
            // error limit for rotation i.e motion control       index 9,10,11
         
            // need to convert from user unit to meter/rad
            if(index <= 8) { 
               val = Units.convert_to_m(val); // translation 
            }
            else { 
               // Degrees to radians; for example, 90 becomes about 1.5708.
               val = (val) * (Math.PI/180d); // rotation
            }
           
            
            // The same limit field stores into a different node setting depending on the axis's
            // selection. For example, field index 7 with Y selected writes the force-control speed
            // limit of axis 1; with Y unselected it writes the motion-control error limit of axis
            // 1.
            boolean forceControlledParameter = (node.getSelection(index-6) == 1);
            if(forceControlledParameter) {
               // Force Control enabled
               node.setForceControlSpeedLimit(index - 6, val);
            }
            else {
               // Motion Control enabled
               node.setMotionControlErrorLimit(index - 6, val);
            }
         }
         catch (NumberFormatException e) {
         }
      }
   }

   @Override
   public void enter(Object object) {
      // Throws ClassCastException if the object is not a ForceNode.
      this.node = (ForceNode)object;
      updateAllValues();
   }

   private void updateAllValues() {
      updating = true;
      double wrench[] = node.getWrenchVector();
      forceValueTextFields[0].setText(Units.convert_from_N(wrench[0]));
      forceValueTextFields[1].setText(Units.convert_from_N(wrench[1]));
      forceValueTextFields[2].setText(Units.convert_from_N(wrench[2]));
      forceValueTextFields[3].setText(Units.convert_from_Nm(wrench[3]));
      forceValueTextFields[4].setText(Units.convert_from_Nm(wrench[4]));
      forceValueTextFields[5].setText(Units.convert_from_Nm(wrench[5]));

      // A selection entry of 1 means force controlled; the vector's length bounds the loop.
      int selectionVector[] = node.getSelectionVector();
      UnitsResource text = Units.getText();
      for (int i = 0; i < selectionVector.length; i++) {
         boolean forceSelected = (selectionVector[i] == 1);
         checkBoxes[i].setSelected(forceSelected);
         updateEnablement(i);
         // The limit field always shows the force-control speed limit, whatever the axis
         // selection, with units per second.
         double limit = node.getForceControlSpeedLimits()[i];
         setLimitTextForFieldIndex(i ,limit);
         limitsTextFields[i].setUnit(i < DIMENSIONS?(text.unitMmS()):(text.unitDegS()));
      }

      updateValidatorForAllLimitsFields();

      // In MOTION force type the X row is locked: its value shows 0.0 and its checkbox is cleared,
      // although the node's selection for X is not changed here.
      if(node.getForceType() == ForceType.MOTION) {
         forceValueTextFields[0].setEnabled(false);
         forceValueTextFields[0].setText("0.0");
         limitsTextFields[0].setEnabled(false);
         checkBoxes[0].setEnabled(false);
         checkBoxes[0].setSelected(false);
      }
      else {
         forceValueTextFields[0].setEnabled(true);
         limitsTextFields[0].setEnabled(true);
         checkBoxes[0].setEnabled(true); 
      }

      updateForceValidator(forceValueTextFields[0]);
      updateForceValidator(forceValueTextFields[1]);
      updateForceValidator(forceValueTextFields[2]);

      // Runs last so that field enablement follows checkbox state: it disables the X fields again
      // in MOTION, and for an unselected X it overrides the enabling done in the else branch.
      for (int i = 0; i < 2*DIMENSIONS; i++) {
         updateEnablement(i);
      }

      updating = false;
   }

   /**
    * Indices from DIMENSIONS upward are the rotational rows.
    */
   private boolean isRotationalAxis(int index) {
      if(index >= DIMENSIONS) {
         return true;
      }
      return false;
   }

   /**
    * Picks each limit field's validator from the node's current selection, so node must already be
    * set.
    */
   private void updateValidatorForAllLimitsFields(){
      for (int i = 0; i< 2*DIMENSIONS;i++){
         limitsTextFields[i].setErrorValidationStrategy(updateValidator(i, isRotationalAxis(i)));
      }
   }

   /**
    *  index from 0 to DIMENSIONS - 1 => convert from meters to the user unit, rounded up to two decimals.
    *  index from DIMENSIONS to 2*DIMENSIONS - 1 => convert from radians to degrees and use format "###.0#"
    */
   private void setLimitTextForFieldIndex(int index, double limit) { 
      // Translational limits are stored in metres and shown in the user's length unit with two
      // decimals.
      if(index < DIMENSIONS) {
         String limitConvertedToUserMetric = Units.convert_from_m_max3dec(limit);
         
         // replace , with . so the value can be parsed
         limitConvertedToUserMetric = limitConvertedToUserMetric.replace(",", ".");
         
         double roundedLimit = URMath.roundUpDouble(Double.valueOf(limitConvertedToUserMetric), 2);
         limitsTextFields[index].setText(String.valueOf(roundedLimit));
      }
      else {
         // The pattern has no required integer digit and one or two decimals: 0.5 rad is 28.6479
         // degrees and shows as "28.65", while 0.1 degrees shows as ".1".
         DecimalFormat df = new DecimalFormat("###.0#");
         limit = limit * (180d / Math.PI);
         limitsTextFields[index].setText(df.format(limit));
      }

   }

   /**
    * Replaces the field's validator with one fetched again from the provider; used for the three
    * force fields on each refresh.
    */
   private void updateForceValidator(NumberField textField) {
      textField.setErrorValidationStrategy(validationStrategyProvider.getForceValidator());
   }

   private void initComponents() {

      // Limit field i gets index i + 6 so its action reaches useValue's limit branch. Value fields
      // accept any sign, while limit fields accept only positive numbers.
      for (int i = 0; i < DIMENSIONS * 2; i++) {
         forceValueTextFields[i] = createValueInputField(i);
         forceValueTextFields[i].setText("0");
         forceValueTextFields[i].setMode(Mode.Standard);
         forceValueTextFields[i].setDisabledTextColor(Color.WHITE);

         limitsTextFields[i] = createValueInputField(i + 6);
         limitsTextFields[i].setText("0.0");
         limitsTextFields[i].setMode(Mode.PositiveNumbers);
         limitsTextFields[i].setDisabledTextColor(Color.WHITE);

      }

      // one force validator for xyz translations
      AutoCorrectionValidator forceValidator = validationStrategyProvider.getForceValidator();
      // These are the starting validators. Once a node is entered, updateValidator replaces the
      // limit ones according to selection and updateForceValidator replaces the force ones.
      forceValueTextFields[0].setErrorValidationStrategy(forceValidator);
      forceValueTextFields[1].setErrorValidationStrategy(forceValidator);
      forceValueTextFields[2].setErrorValidationStrategy(forceValidator);

      // one torque validator for rxryrz rotations
      AutoCorrectionValidator torqueValidator = validationStrategyProvider.getTorqueValidator();
      forceValueTextFields[3].setErrorValidationStrategy(torqueValidator);
      forceValueTextFields[4].setErrorValidationStrategy(torqueValidator);
      forceValueTextFields[5].setErrorValidationStrategy(torqueValidator);

      // one limit validator for xyz limits
      AutoCorrectionValidator limitValidator = validationStrategyProvider.getLimitValidator();
      limitsTextFields[0].setErrorValidationStrategy(limitValidator);
      limitsTextFields[1].setErrorValidationStrategy(limitValidator);
      limitsTextFields[2].setErrorValidationStrategy(limitValidator);

      // one rotation validator for rxryrz rotational limits
      AutoCorrectionValidator rotationValidator = validationStrategyProvider.getRotationValidator();
      limitsTextFields[3].setErrorValidationStrategy(rotationValidator);
      limitsTextFields[4].setErrorValidationStrategy(rotationValidator);
      limitsTextFields[5].setErrorValidationStrategy(rotationValidator);


      // Each checkbox listener passes its own fixed index to the shared handler.
      checkBoxes[0] = new JCheckBox("X");
      checkBoxes[0].addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            selectionCheckBoxActionPerformed(0);
         }
      });
      checkBoxes[1] = new JCheckBox("Y");
      checkBoxes[1].addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            selectionCheckBoxActionPerformed(1);
         }
      });
      checkBoxes[2] = new JCheckBox("Z");
      checkBoxes[2].addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            selectionCheckBoxActionPerformed(2);
         }
      });
      checkBoxes[3] = new JCheckBox("RX");
      checkBoxes[3].addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            selectionCheckBoxActionPerformed(3);
         }
      });
      checkBoxes[4] = new JCheckBox("RY");
      checkBoxes[4].addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            selectionCheckBoxActionPerformed(4);
         }
      });
      checkBoxes[5] = new JCheckBox("RZ");
      checkBoxes[5].addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            selectionCheckBoxActionPerformed(5);
         }
      });

      TextResource resource = viewContext.getTextResource(TextResource.class);
      limitsLabel = new JLabel(HTML.html(resource.speedLimits()));
      forceLabel = new JLabel(HTML.html(resource.Force()));

      forceValueTextFields[0].setUnit(Units.getText().unitN());
      forceValueTextFields[1].setUnit(Units.getText().unitN());
      forceValueTextFields[2].setUnit(Units.getText().unitN());
      forceValueTextFields[3].setUnit(Units.getText().unitNm());
      forceValueTextFields[4].setUnit(Units.getText().unitNm());
      forceValueTextFields[5].setUnit(Units.getText().unitNm());

      // Starting units only; updateAllValues switches limit fields to mm/s and deg/s.
      limitsTextFields[0].setUnit(Units.getText().unitMm());
      limitsTextFields[1].setUnit(Units.getText().unitMm());
      limitsTextFields[2].setUnit(Units.getText().unitMm());
      limitsTextFields[3].setUnit(Units.getText().unitDegrees());
      limitsTextFields[4].setUnit(Units.getText().unitDegrees());
      limitsTextFields[5].setUnit(Units.getText().unitDegrees());


      // A header row with the force and limits labels, then one row per axis holding checkbox,
      // value field and limit field, each field spanning two columns.
      JPanel panel = viewContext.createFormBuilder()
              .spacer()
              .label(forceLabel, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
              .label(limitsLabel, FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end()
              .component(checkBoxes[0])
              .component(forceValueTextFields[0], FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
              .component(limitsTextFields[0], FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end()
              .component(checkBoxes[1])
              .component(forceValueTextFields[1], FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
              .component(limitsTextFields[1], FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end()
              .component(checkBoxes[2])
              .component(forceValueTextFields[2], FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
              .component(limitsTextFields[2], FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end()
              .component(checkBoxes[3])
              .component(forceValueTextFields[3], FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
              .component(limitsTextFields[3], FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end()
              .component(checkBoxes[4])
              .component(forceValueTextFields[4], FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
              .component(limitsTextFields[4], FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end()
              .component(checkBoxes[5])
              .component(forceValueTextFields[5], FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
              .component(limitsTextFields[5], FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end(2)
              .getPanel();

      // Overriding default border..
      panel.setBorder(BorderFactory.createEmptyBorder());
      this.add(panel);
      this.setBorder(BorderFactory.createEmptyBorder());

   }

   /**
    * Both fields of a row are editable only while its checkbox is selected.
    */
   private void updateEnablement(int index) {

      boolean visible = checkBoxes[index].isSelected();
      limitsTextFields[index].setEnabled(visible);
      forceValueTextFields[index].setEnabled(visible);
   }

   /**
    * The listener captures the index, so each action sends this field's current text to useValue
    * under that index.
    */
   public NumberField createValueInputField(int i) {
      final NumberField field = new NumberField();
      field.addActionListener(new java.awt.event.ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            useValue(i, field.getText());
         }
      });
      return field;
   }

   /**
    * Stores the new selection (1 or 0) in the node, refreshes the row's enablement and swaps its
    * limit validator, because the limit field switches between speed limit and error limit
    * meaning.
    */
   private void selectionCheckBoxActionPerformed(int index) {
      if (updating) {
         return;
      }
      node.setSelection(index, checkBoxes[index].isSelected() ? 1 : 0);
      updateEnablement(index);
      limitsTextFields[index].setErrorValidationStrategy(updateValidator(index, isRotationalAxis(index)));
   }


   /**
    * Selected (force-controlled) axes get a speed validator and others an error-limit validator,
    * each in rotational or linear form; for example, index 4 selected gives the rotation speed
    * validator.
    */
   private ValidationStrategy updateValidator(int textFieldIndex,boolean isRotationAxes) {
      boolean isForceControlledParameter = node.getSelectionVector()[textFieldIndex] == 1;
      if(isForceControlledParameter) {
         return isRotationAxes?
                 validationStrategyProvider.getRotationSpeedValidator():validationStrategyProvider.getLimitSpeedValidator();
      }
      return isRotationAxes?
              validationStrategyProvider.getRotationValidator():validationStrategyProvider.getLimitValidator();

   }
}
