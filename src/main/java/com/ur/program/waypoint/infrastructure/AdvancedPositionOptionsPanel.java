/*
 * Swing card for editing how a waypoint's next motion is timed: by shared parameters, by an
 * explicit time, or by its own speed and acceleration. enter binds a PositionNode and calls
 * updateCard, which selects one of three grouped radio buttons and sets field units, validators
 * and enabled states from the node. Radio listeners and field actions write the user's choice back
 * into that same node and, where the motion mode changes, refresh the execution flow. Each handler
 * carries @CompoundProgramChange, so it runs through ProgramUndoRedoAspect; the acceleration
 * handler shows that wrapping explicitly.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.lang.PrimitiveUtils;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.program.internal.TextResource;
import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.Units;

import gui.commandpanels.AccelerationFieldParser;
import gui.commandpanels.SpeedFieldParser;
import gui.commandpanels.WaypointCard;
import gui.program.UpdateExecutionFlowComponent;
import gui.program.position.PositionNode;
import gui.program.validation.WaypointNodeValidationStrategyProvider;
import gui.tools.LanguagePack;

import java.awt.event.ItemEvent;
import java.text.DecimalFormat;

import javax.inject.Inject;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Every handler and updateCard read positionNode directly, so setPositionNode or enter with a
 * PositionNode must run before the card is shown or any control fires.
 */
public class AdvancedPositionOptionsPanel extends CardPanel {

    /**
     * Shared formatter for showing the node's next motion time; "0.#" drops a trailing zero, so
     * 2.0 shows as "2" and 1.5 as "1.5".
     */
    private static DecimalFormat oneDecimal = new DecimalFormat("0.#");
    /**
     * Static join point describing accelerationFieldActionPerformed, filled once by ajc$preClinit
     * and handed to the undo/redo aspect on every acceleration edit.
     */
    private static JoinPoint.StaticPart ajc$tjp_4;

    static {
        ajc$preClinit();
    }

    /**
     * Supplies the error validators that updateCard swaps onto the speed and acceleration fields
     * when the node switches between Cartesian and joint motion.
     */
    private final WaypointNodeValidationStrategyProvider validationStrategyProvider;
    private final ViewContext viewContext;

    /**
     * Node being edited; it stays null until setPositionNode is called, and only setTimeVisibility
     * guards against that.
     */
    private PositionNode positionNode = null;
    private NumberField timeField;
    private NumberField speedField;
    private NumberField accelerationField;
    private JLabel accelerationLabel;
    private JRadioButton sharedRadioButton;
    private JRadioButton speedAccelerationRadioButton;
    private JRadioButton timeRadioButton;

    @Inject
    public AdvancedPositionOptionsPanel(WaypointNodeValidationStrategyProvider waypointNodeValidationStrategyProvider, ViewContext viewContext) {
        this.validationStrategyProvider = waypointNodeValidationStrategyProvider;
        this.viewContext = viewContext;
        initComponents();
    }

    /**
     * A non-PositionNode argument leaves the previous node in place, and the card is then
     * refreshed from it.
     */
    @Override
    @CompoundProgramChange
    public void enter(Object nodeObj) {
        if (nodeObj instanceof PositionNode) {
            setPositionNode((PositionNode) nodeObj);
        }
        updateCard();
    }

    public void updateCard() {
        // The order matters: the shared flag wins over the time flag. A node that asks for a time
        // but is a process Move node falls to the shared button, since the time option is not
        // offered there.
        if (positionNode.isUsingSharedParameters()) {
            sharedRadioButton.setSelected(true);
        } else if (positionNode.isSpecifyNextMotionTime() && !positionNode.isProcessMoveNode()) {
            timeRadioButton.setSelected(true);
        } else if (positionNode.isSpecifyNextMotionTime() && positionNode.isProcessMoveNode()) {
            // Selecting this button changes its state and fires sharedRadioButtonItemStateChanged,
            // which then sets the node to use shared parameters.
            sharedRadioButton.setSelected(true);
        } else {
            speedAccelerationRadioButton.setSelected(true);
        }

        // The text is written before the enabled states are set, so the field shows the node's
        // value even when it is disabled.
        timeField.setText(oneDecimal.format(positionNode.getNextMotionTime()));
        setTimeVisibility();

        // This runs after setTimeVisibility, so the time field's enabled state ends up following
        // the time button alone; the time button itself keeps the process-Move rule.
        timeField.setEnabled(timeRadioButton.isSelected());
        speedField.setEnabled(speedAccelerationRadioButton.isSelected());
        accelerationField.setEnabled(speedAccelerationRadioButton.isSelected());

        // Labels, units and validators depend on the motion type: Cartesian motion uses tool speed
        // in mm/s and mm/s², and joint motion uses degrees per second and per second squared.
        TextResource textResource = viewContext.getTextResource(TextResource.class);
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

        // The parsers fill the fields from the node only after the units and validators above are
        // set for its motion type.
        SpeedFieldParser.update(speedField, positionNode);
        AccelerationFieldParser.update(accelerationField, positionNode);
    }

    public void setPositionNode(PositionNode positionNode) {
        this.positionNode = positionNode;
    }

    /**
     * Time option should only be available for non Move processes.
     */
    private void setTimeVisibility() {
        // A null node counts as a process Move node here, so both time controls are disabled.
        boolean showTimeOption = (positionNode == null ? false : !positionNode.isProcessMoveNode());
        timeField.setEnabled(showTimeOption);
        timeRadioButton.setEnabled(showTimeOption);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        // All three radio buttons share this group, so at most one can be selected at a time.
        ButtonGroup speedTimeButtonGroup = new javax.swing.ButtonGroup();
        JPanel moveOptionsPanel = new javax.swing.JPanel();
        timeField = new NumberField();
        timeField.setUnit(Units.getText().unitS());
        timeField.setErrorValidationStrategy(validationStrategyProvider.getTimeValidator());
        speedField = new NumberField();
        speedField.setUnit(Units.getText().unitMmS());
        accelerationField = new NumberField();
        accelerationField.setUnit(Units.getText().unitMmS2());
        accelerationLabel = new javax.swing.JLabel();
        speedAccelerationRadioButton = new javax.swing.JRadioButton();
        sharedRadioButton = new javax.swing.JRadioButton();

        // The speed label and units set here are Cartesian defaults; updateCard replaces them for
        // joint motion.
        final TextResource textResource = viewContext.getTextResource(TextResource.class);
        setLayout(new java.awt.BorderLayout());
        timeField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        // These starting texts are placeholders that updateCard overwrites from the node on each
        // enter.
        timeField.setText("0.0");
        timeField.setName(WaypointCard.TIME_FIELD);
        timeField.setFormat(new DecimalFormat(
                "0.0"));
        timeField.setMinimumSize(new java.awt.Dimension(70, 14));
        timeField.setPreferredSize(new java.awt.Dimension(107, 14));
        // Pressing Enter in the field writes its value to the node; simply typing does not.
        timeField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                timeFieldActionPerformed();
            }
        });

        speedField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        speedField.setName(WaypointCard.SPEED_FIELD);
        speedField.setText("50.0");
        speedField.setFormat(new DecimalFormat(
                "#0.#"));
        speedField.setMinimumSize(new java.awt.Dimension(40, 14));
        speedField.setPreferredSize(new java.awt.Dimension(107, 14));
        speedField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                speedFieldActionPerformed();
            }
        });

        accelerationField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        accelerationField.setName(WaypointCard.ACCELERATION_FIELD);
        accelerationField.setText("500.0");
        accelerationField.setFormat(new DecimalFormat(
                "#0.#"));
        accelerationField.setMinimumSize(new java.awt.Dimension(40, 14));
        accelerationField.setPreferredSize(new java.awt.Dimension(107, 14));
        accelerationField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                accelerationFieldActionPerformed();
            }
        });

        timeRadioButton = new javax.swing.JRadioButton();
        timeRadioButton.setName(WaypointCard.TIME_OPTION);
        timeRadioButton.setText(textResource.Time());
        timeRadioButton.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                timeRadioButtonItemStateChanged(evt);
            }
        });
        speedTimeButtonGroup.add(timeRadioButton);

            accelerationLabel.setText(LanguagePack.getTextResource().toolAcceleration());
        speedTimeButtonGroup.add(speedAccelerationRadioButton);
        speedAccelerationRadioButton.setName(WaypointCard.SPEED_AND_ACCELERATION_OPTION);
        speedAccelerationRadioButton.setText(textResource.toolSpeed());
        speedAccelerationRadioButton.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                speedAccelerationRadioButtonItemStateChanged(evt);
            }
        });

        speedTimeButtonGroup.add(sharedRadioButton);
        sharedRadioButton.setName(WaypointCard.SHARED_PARAMETERS_OPTION);
        sharedRadioButton.setText(textResource.useSharedParameters());
        sharedRadioButton.setMinimumSize(new java.awt.Dimension(240, 19));
        sharedRadioButton.setPreferredSize(new java.awt.Dimension(240, 19));
        sharedRadioButton.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                sharedRadioButtonItemStateChanged(evt);
            }
        });

        // Fixed pixel positions put each field at x=168 beside its option, in rows 30 pixels
        // apart.
        moveOptionsPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        moveOptionsPanel.add(timeRadioButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 1, -1, -1));
        moveOptionsPanel.add(timeField, new org.netbeans.lib.awtextra.AbsoluteConstraints(168, 1, -1, 25));
        moveOptionsPanel.add(speedAccelerationRadioButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 31, -1, -1));
        moveOptionsPanel.add(speedField, new org.netbeans.lib.awtextra.AbsoluteConstraints(168, 31, -1, 25));
        moveOptionsPanel.add(accelerationLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(26, 66, -1, -1));
        moveOptionsPanel.add(accelerationField, new org.netbeans.lib.awtextra.AbsoluteConstraints(168, 61, -1, 25));
        moveOptionsPanel.add(sharedRadioButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 91, -1, -1));
        add(moveOptionsPanel, java.awt.BorderLayout.PAGE_START);
    }

    /**
     * Acts only on selection. Skipping nodes already marked shared stops the execution-flow
     * refresh and the updateCard re-entry from repeating when updateCard reselects this button.
     */
    @CompoundProgramChange
    void sharedRadioButtonItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED
                && positionNode.isUsingSharedParameters() == false) {
            positionNode.setUsingSharedParameters(true);
            UpdateExecutionFlowComponent.updateExecutionFlow(positionNode);
            updateCard();
        }
    }

    /**
     * Clears both the shared and the time flags. The execution flow is refreshed only when the
     * time flag actually changes, not when only the shared flag is cleared.
     */
    @CompoundProgramChange
    void speedAccelerationRadioButtonItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            if (positionNode.isUsingSharedParameters() == true) {
                positionNode.setUsingSharedParameters(false);
            }
            if (positionNode.isSpecifyNextMotionTime()) {
                positionNode.setSpecifyNextMotionTime(false);
                UpdateExecutionFlowComponent.updateExecutionFlow(positionNode);
            }
            // Re-running updateCard enables the speed and acceleration fields; reselecting the
            // already-selected button fires no second event, so this does not loop.
            updateCard();
        }
    }

    /**
     * Mirror of the speed handler: it clears shared mode and turns on the time flag, refreshing
     * the flow only when that flag flips from false to true.
     */
    @CompoundProgramChange
    void timeRadioButtonItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            if (positionNode.isUsingSharedParameters() == true) {
                positionNode.setUsingSharedParameters(false);
            }
            if (!positionNode.isSpecifyNextMotionTime()) {
                positionNode.setSpecifyNextMotionTime(true);
                UpdateExecutionFlowComponent.updateExecutionFlow(positionNode);
            }
            updateCard();
        }
    }

    /**
     * Instead of parsing directly, this packs the panel and a join point into a closure and lets
     * ProgramUndoRedoAspect run it as around advice, so the edit is recorded as a program change.
     */
    @CompoundProgramChange
    void accelerationFieldActionPerformed() {
        // The join point pairs the static part from ajc$preClinit with this panel as both this and
        // target.
        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this);
        ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(new AdvancedPositionOptionsPanel$AjcClosure9(new Object[] {this, point}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Body run by the closure: it parses the acceleration field into the node. It is static and
     * reaches the fields through the passed panel.
     */
    static final void accelerationFieldActionPerformed_aroundBody8(AdvancedPositionOptionsPanel panel, JoinPoint point) {
        AccelerationFieldParser.parse(panel.accelerationField, panel.positionNode);
    }

    /**
     * Called once from the static initializer, so ajc$tjp_4 is set before any instance can fire an
     * acceleration edit.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("AdvancedPositionOptionsPanel.java", AdvancedPositionOptionsPanel.class);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("0", "accelerationFieldActionPerformed",
                "com.ur.program.waypoint.infrastructure.AdvancedPositionOptionsPanel", "", "", "", "void"), 251);
    }

    /**
     * Unlike the acceleration handler, this calls the parser directly and relies on the annotation
     * for undo grouping.
     */
    @CompoundProgramChange
    void speedFieldActionPerformed() {
        SpeedFieldParser.parse(speedField, positionNode);
    }

    @CompoundProgramChange
    void timeFieldActionPerformed() {
        // The text is parsed as is, without the field's "0.0" format, and the flow is refreshed
        // after every edit because the time affects execution.
        double time = PrimitiveUtils.parseDouble(timeField.getText());
        positionNode.setNextMotionTime(time);
        UpdateExecutionFlowComponent.updateExecutionFlow(positionNode);
    }
}
