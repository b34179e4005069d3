/*
 * Edits how one PositionNode's motion is parameterised: the shared settings, its own speed and
 * acceleration, or a time for the next motion. enter() stores the node and calls updateCard(),
 * which copies the node's mode, time, units, validators and enabled states into the widgets. Radio
 * item listeners write the chosen mode back to the node, refresh the execution flow and re-run
 * updateCard(). Field actions parse the typed text into the node. A node must be set before
 * updateCard() or any listener runs, because the listeners read positionNode without a null check.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.lang.PrimitiveUtils;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.program.internal.TextResource;
import com.ur.swing.CardPanel;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.Units;
import com.ur.util.logging.Log;

import gui.commandpanels.AccelerationFieldParser;
import gui.commandpanels.SpeedFieldParser;
import gui.commandpanels.WaypointCard;
import gui.program.UpdateExecutionFlowComponent;
import gui.program.position.PositionNode;
import gui.program.validation.WaypointNodeValidationStrategyProvider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class G5AdvancedPositionOptionsPanel extends CardPanel {

   /**
    * Stays null until enter() receives a PositionNode or setPositionNode() is called; updateCard()
    * logs an error and returns while it is null.
    */
   private PositionNode positionNode = null;

   /**
    * Formats the time shown on entry with at most one decimal, so 1.5 shows as "1.5" and 2.0 as
    * "2".
    */
   private static DecimalFormat oneDecimal = new DecimalFormat("0.#");
   /**
    * Static join point for accelerationFieldActionPerformed. It is built once by ajc$preClinit()
    * in the static block below and passed to Factory.makeJP on every acceleration action.
    */
   private static JoinPoint.StaticPart ajc$tjp_4;

   static {
      ajc$preClinit();
   }
   private final ViewContext viewContext;

   private JLabel accelerationLabel;
   private JRadioButton sharedRadioButton;
   private JRadioButton speedAccelerationRadioButton;
   private JRadioButton timeRadioButton;
   private NumberField accelerationField;
   private NumberField speedField;
   private NumberField timeField;
   private final WaypointNodeValidationStrategyProvider validationStrategyProvider;

   @Inject
   public G5AdvancedPositionOptionsPanel(final ViewContext viewContext, final WaypointNodeValidationStrategyProvider waypointNodeValidationStrategyProvider) {
      this.viewContext = viewContext;
      this.validationStrategyProvider = waypointNodeValidationStrategyProvider;
      initComponents();
   }

   @Override
   public Object exit() {
      return super.exit();
   }

   /**
    * Only a PositionNode argument replaces the current node. Any other data keeps the previous
    * node, and the card is refreshed from that one.
    */
   @CompoundProgramChange
   @Override
   public void enter(final Object data) {
      super.enter(data);

      if (data instanceof PositionNode) {
         setPositionNode((PositionNode) data);
      }

      updateCard();
   }

   public void updateCard() {
      final TextResource textResource = viewContext.getTextResource(TextResource.class);

      // A node without a motion-defining node is rejected the same way as a missing node, so none
      // of the widgets are touched.
      if (positionNode == null || positionNode.getMotionDefiningNode() == null) {
         Log.error("You must set a positionNode in AdvancedPositionOptionsPanel.");
         return;
      }

      // Picks one radio button from the node's flags. Shared wins, then time, then speed and
      // acceleration. A process move node that asks for a timed motion is shown as shared instead,
      // because time is not offered there. Selecting a button that is not yet selected fires its
      // item listener, so this sync can also write back to the node.
      if (positionNode.isUsingSharedParameters()) {
         sharedRadioButton.setSelected(true);
      } else {
         if (positionNode.isSpecifyNextMotionTime()) {
            if (positionNode.isProcessMoveNode()) {
               sharedRadioButton.setSelected(true);
            } else {
               timeRadioButton.setSelected(true);
            }
         } else {
            speedAccelerationRadioButton.setSelected(true);
         }
      }

      // Sets the enabled state of the time widgets by process-move status. The checks below then
      // override the radio button for circle-defining nodes, and override the field by the current
      // selection.
      timeField.setText(oneDecimal.format(positionNode.getNextMotionTime()));
      setTimeVisibility();

      // Cartesian motion uses tool speed and acceleration in mm/s and mm/s², with Cartesian limit
      // validators. Otherwise joint speed and acceleration in deg/s and deg/s² are used, with
      // joint limit validators.
      if (positionNode.isCartesianMotion()) {
         speedAccelerationRadioButton.setText(textResource.toolSpeed());
         speedField.setUnit(Units.getText().unitMmS());
         speedField.setErrorValidationStrategy(validationStrategyProvider.getCartesianJointSpeedLimitValidator());

         accelerationLabel.setText(textResource.toolAcceleration());
         accelerationField.setUnit(Units.getText().unitMmS2());
         accelerationField.setErrorValidationStrategy(validationStrategyProvider.getCartesianJointAccelerationLimitValidator());
      } else {
         speedAccelerationRadioButton.setText(textResource.jointSpeed());
         speedField.setUnit(Units.getText().unitDegS());
         speedField.setErrorValidationStrategy(validationStrategyProvider.getJointSpeedLimitValidator());

         accelerationLabel.setText(textResource.jointAcceleration());
         accelerationField.setUnit(Units.getText().unitDegS2());
         accelerationField.setErrorValidationStrategy(validationStrategyProvider.getJointAccelerationLimitValidator());
      }


      if (positionNode.isProcessMoveNode() || positionNode.isCircleDefiningNode()) {
         timeRadioButton.setEnabled(false);
         timeField.setEnabled(false);
      } else {
         timeRadioButton.setEnabled(true);
      }

      // Runs last so that only the field belonging to the selected option is editable. The speed
      // and acceleration fields share the one option.
      timeField.setEnabled(timeRadioButton.isSelected());
      speedField.setEnabled(speedAccelerationRadioButton.isSelected());
      accelerationField.setEnabled(speedAccelerationRadioButton.isSelected());

      // Loads the node's current speed and acceleration into the fields after their units and
      // validators have been set for the motion type.
      SpeedFieldParser.update(speedField, positionNode);
      AccelerationFieldParser.update(accelerationField, positionNode);
   }

   private void setTimeVisibility() {
      // With no node, the time option is disabled.
      final boolean showTimeOption = positionNode == null ? false : !positionNode.isProcessMoveNode();

      timeField.setEnabled(showTimeOption);
      timeRadioButton.setEnabled(showTimeOption);
   }

   /**
    * Writes the parsed time into the node and refreshes the execution flow so the program view
    * reflects the new timing.
    */
   private void parseTimeValue() {
      final double timeValue = PrimitiveUtils.parseDouble(timeField.getText());

      positionNode.setNextMotionTime(timeValue);
      UpdateExecutionFlowComponent.updateExecutionFlow(positionNode);
   }

   public void setPositionNode(final PositionNode positionNode) {
      this.positionNode = positionNode;
   }

   /**
    * Builds the widgets with defaults (0.0 s, 50.0 mm/s, 500.0 mm/s²). It runs once from the
    * constructor, before any node exists, so these defaults hold until updateCard() reads a node.
    */
   private void initComponents() {
      final TextResource textResource = viewContext.getTextResource(TextResource.class);
      final WidgetFactory widgetFactory = viewContext.createWidgetFactory();

      timeField = widgetFactory.createNumberField(new ActionListener() {
         @Override
         public void actionPerformed(final ActionEvent evt) {
            timeFieldActionPerformed();
         }
      });

      speedField = widgetFactory.createNumberField(new ActionListener() {
         @Override
         public void actionPerformed(final ActionEvent evt) {
            speedFieldActionPerformed();
         }
      });

      speedField.setName(WaypointCard.SPEED_FIELD);
      speedField.setFormat(new DecimalFormat("###.#"));

      accelerationField = widgetFactory.createNumberField(new ActionListener() {
         @Override
         public void actionPerformed(final ActionEvent evt) {
            accelerationFieldActionPerformed();
         }
      });

      accelerationField.setName(WaypointCard.ACCELERATION_FIELD);
      accelerationField.setFormat(new DecimalFormat("###.#"));

      sharedRadioButton = new JRadioButton(textResource.useSharedParameters());
      timeRadioButton = new JRadioButton(textResource.Time());
      speedAccelerationRadioButton = new JRadioButton(textResource.toolSpeed());
      accelerationLabel = new JLabel(textResource.toolAcceleration());
      // A left inset of 36 pixels aligns the acceleration label under the speed option's text
      // rather than under its radio circle.
      accelerationLabel.setBorder(BorderFactory.createEmptyBorder(0, 36, 0, 0));

      // Layout rows: the shared option spans both columns, then speed option with its field,
      // acceleration label with its field, and time option with its field.
      viewContext.createFormBuilder()
              .component(sharedRadioButton, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end()
              .component(speedAccelerationRadioButton)
              .component(speedField).end()
              .component(accelerationLabel)
              .component(accelerationField).end()
              .component(timeRadioButton)
              .component(timeField).end().end()
              .groupColumns(2)
              .setOnPanel(this);

      timeField.setText("0.0");
      timeField.setFormat(new DecimalFormat("0.0"));
      timeField.setName(WaypointCard.TIME_FIELD);
      speedField.setText("50.0");
      speedField.setName(WaypointCard.SPEED_FIELD);
      accelerationField.setText("500.0");
      accelerationField.setName(WaypointCard.ACCELERATION_FIELD);

      // The same unit width for all three fields keeps their unit labels aligned in one column.
      final int numericWidth = 55;
      timeField.setUnitWidth(numericWidth);
      speedField.setUnitWidth(numericWidth);
      accelerationField.setUnitWidth(numericWidth);

      timeField.setUnit(Units.getText().unitS());
      speedField.setUnit(Units.getText().unitMmS());
      accelerationField.setUnit(Units.getText().unitMmS2());

      // One group makes the three options mutually exclusive, so selecting one deselects the
      // others and fires their DESELECTED events. Those events are ignored by the listeners below.
      final ButtonGroup speedTimeButtonGroup = new ButtonGroup();
      speedTimeButtonGroup.add(sharedRadioButton);
      sharedRadioButton.setName(WaypointCard.SHARED_PARAMETERS_OPTION);
      sharedRadioButton.addItemListener(new java.awt.event.ItemListener() {
         @Override
         public void itemStateChanged(final java.awt.event.ItemEvent evt) {
            fireUseSharedParameters(evt);
         }
      });

      speedTimeButtonGroup.add(timeRadioButton);
      timeRadioButton.setName(WaypointCard.TIME_OPTION);
      timeRadioButton.addItemListener(new java.awt.event.ItemListener() {
         @Override
         public void itemStateChanged(final java.awt.event.ItemEvent evt) {
            fireTimeUsed(evt);
         }
      });

      speedTimeButtonGroup.add(speedAccelerationRadioButton);
      speedAccelerationRadioButton.setName(WaypointCard.SPEED_AND_ACCELERATION_OPTION);
      speedAccelerationRadioButton.addItemListener(new ItemListener() {
         @Override
         public void itemStateChanged(final ItemEvent evt) {
            fireSpeedAndAccelerationUsed(evt);
         }
      });


      timeField.setMode(Mode.PositiveNumbers);
      timeField.setErrorValidationStrategy(validationStrategyProvider.getTimeValidator());
      // Shows the upper limit as 6 hours converted to seconds (21600). Enforcing it is left to the
      // time validator set on the line before.
      timeField.setRestrictionsText(textResource.maximumNumericValue(TimeUnit.HOURS.toSeconds(6), Units.getText().unitSeconds()));

      speedField.setMode(Mode.PositiveNumbers);

      accelerationField.setMode(Mode.PositiveNumbers);

      setBorder(BorderFactory.createEmptyBorder());
   }

//------------------------------------------------------------------------------
// Listeners.
//------------------------------------------------------------------------------   
   @CompoundProgramChange
   void fireUseSharedParameters(final java.awt.event.ItemEvent evt) {
      // Acts only when the node is not already shared. A programmatic selection made by
      // updateCard() for an already-shared node therefore does not loop back into updateCard().
      if (evt.getStateChange() == ItemEvent.SELECTED && !positionNode.isUsingSharedParameters()) {
         positionNode.setUsingSharedParameters(true);
         UpdateExecutionFlowComponent.updateExecutionFlow(positionNode);
         updateCard();
      }
   }

   /**
    * Clears shared mode and timed mode, refreshing the execution flow only if the time flag
    * actually changed. It then re-syncs the card so the speed and acceleration fields become
    * enabled.
    */
   @CompoundProgramChange
   void fireSpeedAndAccelerationUsed(final ItemEvent evt) {
      if (evt.getStateChange() == ItemEvent.SELECTED) {
         if (positionNode.isUsingSharedParameters()) {
            positionNode.setUsingSharedParameters(false);
         }

         if (positionNode.isSpecifyNextMotionTime()) {
            positionNode.setSpecifyNextMotionTime(false);
            UpdateExecutionFlowComponent.updateExecutionFlow(positionNode);
         }

         updateCard();
      }
   }

   /**
    * The mirror of fireSpeedAndAccelerationUsed: it clears shared mode, turns timed motion on if
    * it was off, and re-syncs the card. Re-selecting the already-selected button in updateCard()
    * fires no further event.
    */
   @CompoundProgramChange
   void fireTimeUsed(final java.awt.event.ItemEvent evt) {
      if (evt.getStateChange() == ItemEvent.SELECTED) {
         if (positionNode.isUsingSharedParameters()) {
            positionNode.setUsingSharedParameters(false);
         }

         if (!positionNode.isSpecifyNextMotionTime()) {
            positionNode.setSpecifyNextMotionTime(true);
            UpdateExecutionFlowComponent.updateExecutionFlow(positionNode);
         }

         updateCard();
      }
   }

   @CompoundProgramChange
   void accelerationFieldActionPerformed() {
      // The body does not run here. A join point for this call is handed with a closure to
      // ProgramUndoRedoAspect.aroundAnnotatedMethod, which decides when the closure invokes
      // accelerationFieldActionPerformed_aroundBody8.
      JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this);
      ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(new G5AdvancedPositionOptionsPanel$AjcClosure9(new Object[] {this, point}).linkClosureAndJoinPoint(69648));
   }

   /**
    * The actual acceleration update: it parses the field text into the panel's current node. It is
    * static and takes the panel as its first argument, so it reads the fields through that
    * reference.
    */
   static final void accelerationFieldActionPerformed_aroundBody8(G5AdvancedPositionOptionsPanel panel, JoinPoint point) {
      AccelerationFieldParser.parse(panel.accelerationField, panel.positionNode);
   }

   /**
    * Creates the static signature of accelerationFieldActionPerformed used by its join point. It
    * must run in the class's static initialiser, before any acceleration action can call
    * Factory.makeJP.
    */
   private static void ajc$preClinit() {
      Factory factory = new Factory("G5AdvancedPositionOptionsPanel.java", G5AdvancedPositionOptionsPanel.class);
      ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("0", "accelerationFieldActionPerformed",
            "com.ur.program.waypoint.infrastructure.G5AdvancedPositionOptionsPanel", "", "", "", "void"), 302);
   }

   /**
    * Parses the speed text straight into the node; the units and validator used are the ones
    * updateCard() last chose for the motion type.
    */
   @CompoundProgramChange
   void speedFieldActionPerformed() {
      SpeedFieldParser.parse(speedField, positionNode);
   }

   /**
    * Runs when the time field fires its action and delegates to parseTimeValue(), which also
    * refreshes the execution flow.
    */
   @CompoundProgramChange
   void timeFieldActionPerformed() {
      parseTimeValue();
   }
}
