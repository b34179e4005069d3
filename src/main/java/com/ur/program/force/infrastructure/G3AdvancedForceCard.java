/*
 * Builds and drives a Swing card for editing a force node's per-axis settings: a compliance
 * checkbox, a target force or torque, and a limit for X, Y, Z, RX, RY and RZ. Each text field is
 * bound to a number picker. Its apply callback records which value was edited and calls
 * updateCard. updateCard first writes that one value into the ForceNode, then redraws every field,
 * label, colour and validator from the node. Checkbox clicks write the selection straight to the
 * node. The validator registered on each field is kept in a map so it can be removed and replaced
 * later.
 */
package com.ur.program.force.infrastructure;

import com.ur.lang.PrimitiveUtils;
import com.ur.monitor.model.Vector3;
import com.ur.program.internal.TextResource;
import com.ur.swing.BindingRegistration;
import com.ur.swing.CompletedListener;
import com.ur.swing.ViewContext;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberFieldUtils;
import com.ur.swing.units.Units;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.polyscope.program.ForceType;
import com.ur.view.program.CommandPanel;

import gui.program.ForceNode;
import gui.program.validation.ForceNodeValidationStrategyProvider;
import gui.tools.URMath;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

/**
 * Every per-axis array is indexed the same way: translational axes first, then rotational ones.
 * initComponents fills slots 0 to 5 with X, Y, Z, RX, RY, RZ.
 */
public class G3AdvancedForceCard extends CommandPanel<ForceNode> {

    private static final int DIMENSIONS = Vector3.Axis.values().length;
    private static final Dimension INPUT_FIELD_DIMENSION = new Dimension(67, 19);
    private final ForceNodeValidationStrategyProvider validationStrategyProvider;
    /**
     * Set to true for the whole of updateCard. While it is set, selectionCheckBoxActionPerformed
     * returns at once, so any action event fired while the card is being redrawn is not written
     * back to the node.
     */
    private boolean updating = false;
    /**
     * -3 is the "no pending edit" marker. 0 to 5 name a wrench entry and 6 to 11 name a limit for
     * axis index minus 6. updateCard resets it to -3 once the edit has been handled.
     */
    private int indexOfEditingValue = -3;
    /**
     * Field whose text updateCard reads when indexOfEditingValue is not -3. It is set together
     * with that index in the apply callback, so it is never read while still null.
     */
    private JTextField editingTextField = null;
    private final JCheckBox[] checkBoxes = new JCheckBox[2 * DIMENSIONS];
    private final JPanel[] editForcePanels = new JPanel[2 * DIMENSIONS];
    private final JPanel[] limitsPanels = new JPanel[2 * DIMENSIONS];
    private final JLabel[] limitLabels = new JLabel[2 * DIMENSIONS];
    private final JTextField[] forceTextFields = new JTextField[2 * DIMENSIONS];
    protected final JTextField[] limitsTextFields = new JTextField[2 * DIMENSIONS];
    private final JLabel[] unitLabels = new JLabel[2 * DIMENSIONS];

    private final Color defaultBackground;
    private final Color selectionColor;
    /**
     * One live validator registration per text field. Every rebind removes the old registration
     * before adding the new one, so no field keeps two validators at once.
     */
    private final Map<JTextField, BindingRegistration> validators = new HashMap<>();

    private final ViewContext viewContext;

    private JPanel forcePanel;
    private JPanel limitsPanel;

    /**
     * Gives each field an edit index that updateCard decodes. Wrench fields get 0 to 5 and limit
     * fields get 6 to 11. The limit fields start with the motion-control strategies whatever the
     * selection is. updateLimitValidators swaps in the speed strategies on the first updateCard
     * where an axis is compliant.
     */
    private void bindNumberPickers() {
        AutoCorrectionValidator strategy = validationStrategyProvider.getForceValidator();
        bindNumberPicker(forceTextFields[0], Mode.Standard, strategy, 0);
        bindNumberPicker(forceTextFields[1], Mode.Standard, strategy, 1);
        bindNumberPicker(forceTextFields[2], Mode.Standard, strategy, 2);

        strategy = validationStrategyProvider.getTorqueValidator();
        bindNumberPicker(forceTextFields[3], Mode.Standard, strategy, 3);
        bindNumberPicker(forceTextFields[4], Mode.Standard, strategy, 4);
        bindNumberPicker(forceTextFields[5], Mode.Standard, strategy, 5);

        strategy = validationStrategyProvider.getLimitValidator();
        // PositiveNumbers mode on the limit fields sits alongside updateCard clamping negatives to
        // 0, so a negative limit never reaches the node.
        bindNumberPicker(limitsTextFields[0], Mode.PositiveNumbers, strategy, 6);
        bindNumberPicker(limitsTextFields[1], Mode.PositiveNumbers, strategy, 7);
        bindNumberPicker(limitsTextFields[2], Mode.PositiveNumbers, strategy, 8);

        strategy = validationStrategyProvider.getRotationValidator();
        bindNumberPicker(limitsTextFields[3], Mode.PositiveNumbers, strategy, 9);
        bindNumberPicker(limitsTextFields[4], Mode.PositiveNumbers, strategy, 10);
        bindNumberPicker(limitsTextFields[5], Mode.PositiveNumbers, strategy, 11);
    }

    /**
     * The order matters here. initComponents must run first, because assignHelpIds needs
     * forcePanel and limitsPanel, and defaultBackground is read from editForcePanels[0].
     * bindNumberPickers then needs all text fields to exist.
     */
    @Inject
    public G3AdvancedForceCard(ViewContext viewContext, ForceNodeValidationStrategyProvider validationStrategyProvider) {
        super(ForceNode.class);
        this.validationStrategyProvider = validationStrategyProvider;
        this.viewContext = viewContext;
        initComponents();
        assignHelpIds();
        this.defaultBackground = editForcePanels[0].getBackground();
        final UIDefaults defaults = UIManager.getDefaults();
        // Compliant axes are highlighted with the look-and-feel's list selection colour. Other
        // axes go back to the panel's original background.
        this.selectionColor = defaults.getColor("List.selectionBackground");

        bindNumberPickers();
    }

    /**
     * The anonymous listener captures index and textField. Applying an edit therefore tells
     * updateCard exactly which node value to write, then triggers a full redraw. Cancelling
     * changes nothing. The error-validator registration is stored so updateValidator and
     * updateForceValidator can replace it later.
     */
    private void bindNumberPicker(final JTextField textField, final Mode mode, final ValidationStrategy strategy, final int index) {
        NumberFieldUtils.bindNumberPicker(textField, new CompletedListener() {
            @Override
            public void requestApply() {
                indexOfEditingValue = index;
                editingTextField = textField;
                updateCard();
            }

            @Override
            public void requestCancel() {
                //no op
            }
        }, mode);
        validators.put(textField, NumberFieldUtils.bindErrorValidator(textField, strategy));
    }

    private void assignHelpIds() {
        viewContext.getHelpIdAssigner().assignHelpId(forcePanel, "gui:force_value_selection");
        viewContext.getHelpIdAssigner().assignHelpId(limitsPanel, "gui:force_mode_limits");
    }

    /**
     * Runs in two phases. It first commits the single pending edit, if any, to the node. It then
     * rewrites every control from the node's state. Input that cannot be parsed is dropped
     * silently, and the redraw then replaces the text with the node's stored value, so bad input
     * simply reverts. Empty text is skipped, but the pending marker is still cleared.
     */
    protected void updateCard() {
        updating = true;

        final ForceNode node = getNode();

        if (indexOfEditingValue != -3) {
            if (!editingTextField.getText().isEmpty()) {
                // Entries 0 to 2 are forces read through Units into newtons, and 3 to 5 are
                // torques read into newton-metres. The index is passed straight to setWrench as
                // the wrench component.
                if (indexOfEditingValue >= 0 && indexOfEditingValue <= 5) {
                    double newVal;
                    try {
                        if (indexOfEditingValue <= 2) {
                            newVal = Units.convert_to_N(editingTextField.getText());
                        }
                        else {
                            newVal = Units.convert_to_Nm(editingTextField.getText());
                        }
                        node.setWrench(indexOfEditingValue, newVal);
                    }
                    catch (NumberFormatException ignored) {
                    }
                }
                else if (indexOfEditingValue >= 6 && indexOfEditingValue <= 11) {
                    // Limit edit: parse, clamp below at 0, convert, then store. Example: RY limit
                    // field (index 10) with text "90" gives 90·π/180 ≈ 1.5708 rad for axis 4. The
                    // value goes to the force-control speed limit if axis 4 is selected as
                    // compliant, and otherwise to the motion-control error limit.
                    try {
                        double newVal = PrimitiveUtils.parseDouble(editingTextField.getText());
                        if (newVal < 0) { newVal = 0; }
                        if (indexOfEditingValue <= 8) {
                            newVal = Units.convert_to_m(newVal);
                        }
                        else {
                            newVal *= Math.PI / 180; //Rotational axis is stored in radians but shown in degrees to user
                        }
                        final boolean forceControlledParameter = node.getSelection(indexOfEditingValue - 6) == 1;
                        if (forceControlledParameter) {
                            node.setForceControlSpeedLimit(indexOfEditingValue - 6, newVal);
                        } else {
                            node.setMotionControlErrorLimit(indexOfEditingValue - 6, newVal);
                        }
                    }
                    catch (NumberFormatException ignored) {
                    }
                }
            }
            // Cleared even when the text was empty or failed to parse, so a later redraw that is
            // not caused by an edit does not write to the node again.
            indexOfEditingValue = -3;
        }

        // Wrench index i has the same meaning as the field index, so the entries below DIMENSIONS
        // are shown as force and the rest as torque.
        final double[] wrench = node.getWrenchVector();
        for (int i = 0; i < wrench.length; i++) {
            double wr = wrench[i];
            forceTextFields[i].setText(!isRotationalAxis(i) ? Units.convert_from_N(wr) : Units.convert_from_Nm(wr));
        }

        // A selection value of 1 means the axis is compliant. That choice decides the row colour,
        // which of the node's two limit arrays is shown, and whether the unit is a speed (mm/s,
        // deg/s) or a distance or angle (mm, degrees).
        final int[] selectionVector = node.getSelectionVector();
        for (int i = 0; i < selectionVector.length; i++) {
            final boolean forceSelected = selectionVector[i] == 1;
            this.checkBoxes[i].setSelected(forceSelected);
            this.checkBoxes[i].setBackground(forceSelected ? selectionColor : defaultBackground);
            this.editForcePanels[i].setBackground(forceSelected ? selectionColor : defaultBackground);
            this.limitsPanels[i].setBackground(forceSelected ? selectionColor : defaultBackground);
            double limit;
            if (forceSelected) {
                limit = node.getForceControlSpeedLimits()[i];
                setLimitTextForFieldIndex(i, limit);
                limitLabels[i].setText(i < DIMENSIONS ? Units.getText().unitMmS() : Units.getText().unitDegS());
            } else {
                limit = node.getMotionControlErrorLimits()[i];
                setLimitTextForFieldIndex(i, limit);
                limitLabels[i].setText(i < DIMENSIONS ? Units.getText().unitMm() : Units.getText().unitDegrees());
            }
        }
        // Must follow the selection loop above. The validator chosen for each limit field depends
        // on the same selection vector, so the field is checked against the range that matches the
        // limit now shown.
        updateLimitValidators();

        // In MOTION mode the X row is shown as disabled, zero and not compliant, whatever the node
        // holds for axis 0. The enabled state of the force fields is decided again by the
        // updateTextFieldVisible loop below, which follows each checkbox.
        if (node.getForceType() == ForceType.MOTION) {
            forceTextFields[0].setEnabled(false);
            forceTextFields[0].setText("0.0");
            limitsTextFields[0].setEnabled(false);
            checkBoxes[0].setEnabled(false);
            checkBoxes[0].setSelected(false);
            checkBoxes[0].setBackground(defaultBackground);
            this.editForcePanels[0].setBackground(defaultBackground);
            this.limitsPanels[0].setBackground(defaultBackground);
        }
        else {
            forceTextFields[0].setEnabled(true);
            limitsTextFields[0].setEnabled(true);
            checkBoxes[0].setEnabled(true);
        }

        // Only the three translational force fields are rebound here. Each time, it fetches the
        // force strategy from the provider again. The torque fields keep the validator bound in
        // the constructor.
        updateForceValidator(forceTextFields[0]);
        updateForceValidator(forceTextFields[1]);
        updateForceValidator(forceTextFields[2]);

        for (int i = 0; i < 2 * DIMENSIONS; i++) {
            updateTextFieldVisible(i);
        }

        updating = false;
    }

    private void updateLimitValidators() {
        for (int i = 0; i < 2 * DIMENSIONS; i++) {
            updateValidator(limitsTextFields[i], i);
        }
    }

    /**
     * Translational limits are stored in metres. They are formatted through Units with at most
     * three decimals. Commas are turned into dots so Double.valueOf can parse a comma-decimal
     * string, and then the value is rounded up to two decimals. Rotational limits are stored in
     * radians and shown in degrees.
     */
    private void setLimitTextForFieldIndex(final int index, double limit) {
        if (index < 3) {
            String limitConvertedToUserMetric = Units.convert_from_m_max3dec(limit);
            limitConvertedToUserMetric = limitConvertedToUserMetric.replace(",", ".");

            double roundedLimit = URMath.roundUpDouble(Double.valueOf(limitConvertedToUserMetric), 2);
            limitsTextFields[index].setText(String.valueOf(roundedLimit));
        } else {
            //Rotational axis is shown in degrees instead of radians
            DecimalFormat df = new DecimalFormat("###.0#");
            limit *= 180 / Math.PI;
            limitsTextFields[index].setText(df.format(limit));
        }
    }

    /**
     * Drops any existing registration for the field, then binds a fresh error validator using the
     * provider's current force strategy. The map therefore holds exactly one registration for the
     * field afterwards.
     */
    private void updateForceValidator(final JTextField textField)
    {
        BindingRegistration br = validators.get(textField);
        if (br != null) {
            br.removeRegistration();
            validators.remove(textField);
        }

        validators.put(textField, NumberFieldUtils.bindErrorValidator(textField, validationStrategyProvider.getForceValidator()));
    }

    /**
     * A force field can only be edited while its axis is marked compliant. The checkbox state is
     * the only input, so this must run after the checkboxes are updated.
     */
    private void updateTextFieldVisible(final int index) {
        final boolean visible = checkBoxes[index].isSelected();
        this.forceTextFields[index].setEnabled(visible);
    }

    /**
     * Fixes all four size properties to 67×19, so FlowLayout rows and GridLayout cells cannot
     * stretch or shrink the input fields.
     */
    public static JTextField createValueInputField() {
        final JTextField field = new JTextField();
        field.setHorizontalAlignment(SwingConstants.RIGHT);
        field.setMinimumSize(INPUT_FIELD_DIMENSION);
        field.setMaximumSize(INPUT_FIELD_DIMENSION);
        field.setPreferredSize(INPUT_FIELD_DIMENSION);
        field.setSize(INPUT_FIELD_DIMENSION);
        return field;
    }

    /**
     * Indices from DIMENSIONS upward are the rotational axes in every per-axis array and in the
     * node's wrench, selection and limit vectors.
     */
    private boolean isRotationalAxis(final int index) {
        if (index >= DIMENSIONS) {
            return true;
        }
        return false;
    }

    /**
     * Writes 1 or 0 into the node's selection for this axis, enables or disables its force field,
     * and rebinds its limit validator for the new mode. Row colours, the limit label and the limit
     * value shown stay as they are until the next updateCard.
     */
    private void selectionCheckBoxActionPerformed(final int index) {
        if (updating) return;

        getNode().setSelection(index, checkBoxes[index].isSelected() ? 1 : 0);
        updateTextFieldVisible(index);
        updateValidator(limitsTextFields[index], index);
    }

    /**
     * Chooses among four strategies using two tests. Compliant axes get a speed validator and
     * others get a distance or angle validator, each split into rotational and translational.
     * Example: RX (index 3) compliant gives the rotation speed validator, and RX not compliant
     * gives the rotation validator.
     */
    private void updateValidator(final JTextField textField, final int textFieldIndex) {
        BindingRegistration br = validators.get(textField);
        if (br != null) {
            br.removeRegistration();
            validators.remove(textField);
        }

        final ForceNode node = getNode();

        final boolean isForceControlledParameter = node.getSelectionVector()[textFieldIndex] == 1;
        ValidationStrategy strategy;
        if (isForceControlledParameter) {
            if (isRotationalAxis(textFieldIndex)) {
                strategy = validationStrategyProvider.getRotationSpeedValidator();
            }
            else {
                strategy = validationStrategyProvider.getLimitSpeedValidator();
            }
        }
        else {
            if (isRotationalAxis(textFieldIndex)) {
                strategy = validationStrategyProvider.getRotationValidator();
            }
            else {
                strategy = validationStrategyProvider.getLimitValidator();
            }
        }

        validators.put(textField, NumberFieldUtils.bindErrorValidator(textField, strategy));
    }

    /**
     * Builds three side-by-side columns inside cardPanel. The first holds the compliance
     * checkboxes, the second the force or torque fields with unit labels, and the third the limit
     * fields with unit labels. Each column is a one-wide grid with a title row above one row per
     * axis. Checkbox i, editForcePanels[i] and limitsPanels[i] line up on the same row.
     */
    private void initComponents() {
        TextResource resource = viewContext.getTextResource(TextResource.class);

        JPanel advancedPanel = new JPanel();
        JPanel cardPanel = new JPanel();
        JPanel compliantPanel = new JPanel();
        JLabel selectDeselectLabel = new JLabel();
        forcePanel = new JPanel();
        JPanel forceTitlePanel = new JPanel();
        JLabel forceLabel = new JLabel();
        limitsPanel = new JPanel();
        JPanel limitsTitlePanel = new JPanel();
        JLabel limitsLabel = new JLabel();

        setMinimumSize(new Dimension(0, 0));
        setName("MoveCard");
        setLayout(new FlowLayout(FlowLayout.LEFT));

        advancedPanel.setLayout(new BorderLayout());

        cardPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));

        compliantPanel.setPreferredSize(new Dimension(110, 194));
        compliantPanel.setVerifyInputWhenFocusTarget(false);
        // One extra row for the title label above the per-axis checkboxes.
        compliantPanel.setLayout(new GridLayout(2 * DIMENSIONS + 1, 1));

        selectDeselectLabel.setText(resource.Compliant());
        compliantPanel.add(selectDeselectLabel);

        checkBoxes[0] = new JCheckBox("X");
        // Each listener passes its own fixed axis index, which maps the checkbox back to the
        // node's selection vector.
        checkBoxes[0].addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectionCheckBoxActionPerformed(0);
            }
        });
        compliantPanel.add(checkBoxes[0]);

        checkBoxes[1] = new JCheckBox("Y");
        checkBoxes[1].addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectionCheckBoxActionPerformed(1);
            }
        });
        compliantPanel.add(checkBoxes[1]);

        checkBoxes[2] = new JCheckBox("Z");
        checkBoxes[2].addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectionCheckBoxActionPerformed(2);
            }
        });
        compliantPanel.add(checkBoxes[2]);

        checkBoxes[3] = new JCheckBox("RX");
        checkBoxes[3].addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectionCheckBoxActionPerformed(3);
            }
        });
        compliantPanel.add(checkBoxes[3]);

        checkBoxes[4] = new JCheckBox("RY");
        checkBoxes[4].addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectionCheckBoxActionPerformed(4);
            }
        });
        compliantPanel.add(checkBoxes[4]);

        checkBoxes[5] = new JCheckBox("RZ");
        checkBoxes[5].addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectionCheckBoxActionPerformed(5);
            }
        });
        compliantPanel.add(checkBoxes[5]);

        cardPanel.add(compliantPanel);
        forcePanel.setPreferredSize(new Dimension(150, 194));
        forcePanel.setLayout(new GridLayout(2 * DIMENSIONS + 1, 1));
        forceTitlePanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        forceLabel.setText(resource.Force());
        forceTitlePanel.add(forceLabel);
        forcePanel.add(forceTitlePanel);
        editForcePanels[0] = new JPanel();
        forceTextFields[0] = createValueInputField();
        unitLabels[0] = new JLabel(Units.getText().unitN());
        editForcePanels[0].setLayout(new FlowLayout(FlowLayout.LEFT));
        editForcePanels[0].add(forceTextFields[0]);
        editForcePanels[0].add(unitLabels[0]);
        forcePanel.add(editForcePanels[0]);
        editForcePanels[1] = new JPanel();
        forceTextFields[1] = createValueInputField();
        unitLabels[1] = new JLabel(Units.getText().unitN());
        editForcePanels[1].setLayout(new FlowLayout(FlowLayout.LEFT));
        editForcePanels[1].add(forceTextFields[1]);
        editForcePanels[1].add(unitLabels[1]);
        forcePanel.add(editForcePanels[1]);
        editForcePanels[2] = new JPanel();
        forceTextFields[2] = createValueInputField();
        unitLabels[2] = new JLabel(Units.getText().unitN());
        editForcePanels[2].setLayout(new FlowLayout(FlowLayout.LEFT));
        editForcePanels[2].add(forceTextFields[2]);
        editForcePanels[2].add(unitLabels[2]);
        forcePanel.add(editForcePanels[2]);
        editForcePanels[3] = new JPanel();
        forceTextFields[3] = createValueInputField();
        unitLabels[3] = new JLabel(Units.getText().unitNm());
        editForcePanels[3].setLayout(new FlowLayout(FlowLayout.LEFT));
        editForcePanels[3].add(forceTextFields[3]);
        editForcePanels[3].add(unitLabels[3]);
        forcePanel.add(editForcePanels[3]);
        editForcePanels[4] = new JPanel();
        forceTextFields[4] = createValueInputField();
        unitLabels[4] = new JLabel(Units.getText().unitNm());
        editForcePanels[4].setLayout(new FlowLayout(FlowLayout.LEFT));
        editForcePanels[4].add(forceTextFields[4]);
        editForcePanels[4].add(unitLabels[4]);
        forcePanel.add(editForcePanels[4]);
        editForcePanels[5] = new JPanel();
        forceTextFields[5] = createValueInputField();
        unitLabels[5] = new JLabel(Units.getText().unitNm());
        editForcePanels[5].setLayout(new FlowLayout(FlowLayout.LEFT));
        editForcePanels[5].add(forceTextFields[5]);
        editForcePanels[5].add(unitLabels[5]);
        forcePanel.add(editForcePanels[5]);

        cardPanel.add(forcePanel);
        limitsPanel.setPreferredSize(new Dimension(150, 194));
        // Seven rows: the title row plus the six limit rows built below.
        limitsPanel.setLayout(new GridLayout(7, 1));
        limitsTitlePanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        limitsLabel.setText(resource.Limits());
        limitsTitlePanel.add(limitsLabel);
        limitsPanel.add(limitsTitlePanel);
        limitsPanels[0] = new JPanel();
        limitsTextFields[0] = createValueInputField();
        limitLabels[0] = new JLabel();
        limitsPanels[0].setLayout(new FlowLayout(FlowLayout.LEFT));
        limitsPanels[0].add(limitsTextFields[0]);
        // These initial unit labels are placeholders for the non-compliant case. updateCard
        // replaces them according to each axis's selection.
        limitLabels[0].setText(Units.getText().unitMm());
        limitsPanels[0].add(limitLabels[0]);
        limitsPanel.add(limitsPanels[0]);
        limitsPanels[1] = new JPanel();
        limitsTextFields[1] = createValueInputField();
        limitLabels[1] = new JLabel();
        limitsPanels[1].setLayout(new FlowLayout(FlowLayout.LEFT));
        limitsPanels[1].add(limitsTextFields[1]);
        limitLabels[1].setText(Units.getText().unitMm());
        limitsPanels[1].add(limitLabels[1]);
        limitsPanel.add(limitsPanels[1]);
        limitsPanels[2] = new JPanel();
        limitsTextFields[2] = createValueInputField();
        limitLabels[2] = new JLabel();
        limitsPanels[2].setLayout(new FlowLayout(FlowLayout.LEFT));
        limitsPanels[2].add(limitsTextFields[2]);
        limitLabels[2].setText(Units.getText().unitMm());
        limitsPanels[2].add(limitLabels[2]);
        limitsPanel.add(limitsPanels[2]);
        limitsPanels[3] = new JPanel();
        limitsTextFields[3] = createValueInputField();
        limitLabels[3] = new JLabel();
        limitsPanels[3].setLayout(new FlowLayout(FlowLayout.LEFT));
        limitsPanels[3].add(limitsTextFields[3]);
        limitLabels[3].setText(Units.getText().unitDegrees());
        limitsPanels[3].add(limitLabels[3]);
        limitsPanel.add(limitsPanels[3]);
        limitsPanels[4] = new JPanel();
        limitsTextFields[4] = createValueInputField();
        limitLabels[4] = new JLabel();
        limitsPanels[4].setLayout(new FlowLayout(FlowLayout.LEFT));
        limitsPanels[4].add(limitsTextFields[4]);
        limitLabels[4].setText(Units.getText().unitDegrees());
        limitsPanels[4].add(limitLabels[4]);
        limitsPanel.add(limitsPanels[4]);
        limitsPanels[5] = new JPanel();
        limitsTextFields[5] = createValueInputField();
        limitLabels[5] = new JLabel();
        limitsPanels[5].setLayout(new FlowLayout(FlowLayout.LEFT));
        limitsPanels[5].add(limitsTextFields[5]);
        limitLabels[5].setText(Units.getText().unitDegrees());
        limitsPanels[5].add(limitLabels[5]);
        limitsPanel.add(limitsPanels[5]);

        cardPanel.add(limitsPanel);

        // Placing cardPanel in the WEST region keeps the columns at their preferred widths on the
        // left, instead of stretching them across the card.
        advancedPanel.add(cardPanel, BorderLayout.WEST);

        this.add(advancedPanel);
    }
}
