/*
 * Edits a force node of a program through a card with feature and force-type combo boxes, a simple
 * force value field, two flippable sub-panels and a toggle for testing force by freedrive. enter
 * binds the force validator and registers the card for robot state updates, and exit undoes both.
 * updateCard first writes any pending text edit into the node, then pulls the node's values back
 * into every widget. The `updating` flag keeps the type combo's listener from writing back during
 * that refresh. While the test toggle is selected, robot state updates start a test script when a
 * freedrive input is pressed and stop it on release.
 */
package com.ur.program.force.infrastructure;

import com.ur.i18n.CommandNamesResource;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.move.internal.ControllerTeachButton;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.geomfeature.ProgramFeatureService;
import com.ur.polyscope.visualizer.viewfacade.FeaturesLookup;
import com.ur.program.internal.TextResource;
import com.ur.swing.BindingRegistration;
import com.ur.swing.CardPanel;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.CompletedListener;
import com.ur.swing.EnumComboBoxModel;
import com.ur.swing.FormBuilder;
import com.ur.swing.GuiUtilities;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.swing.g5.DefaultComboBoxRenderer;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberFieldUtils;
import com.ur.swing.renderers.contributed.ContributedComboBoxRenderer;
import com.ur.swing.units.Units;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.view.hmc.ControllerSocketSender;
import com.ur.view.polyscope.program.ForceType;

import gui.commandpanels.ForceCard;
import gui.installation.RobotInstallationLookupService;
import gui.program.ForceNode;
import gui.program.services.GeomFeatureReference;
import gui.program.services.ProgramReferenceService;
import gui.program.validation.ForceNodeValidationStrategyProvider;
import gui.swing.renderers.FeatureComboBoxModel;
import gui.swing.renderers.TopLevelFeatureRenderingStrategy;
import gui.tools.URDialogCreator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.inject.Inject;
import javax.swing.BoxLayout;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

/**
 * Card for a ForceNode; every handler casts getNode() to ForceNode, so it must only be entered
 * with such a node.
 */
public class G3ForceCard extends ForceCard {

    private final RobotInstallationLookupService installationLookup;
    private final ProgramReferenceService programReferenceService;
    private final ForceNodeValidationStrategyProvider validationStrategyProvider;
    private final FeaturesLookup featuresLookup;
    private final ViewContext viewContext;
    protected JTextField simpleForceValueTextField;
    /**
     * Pending edit set by the number picker's apply callback just before updateCard, which parses
     * it into the node and clears it; null means there is nothing to commit.
     */
    private JTextField editingTextField;
    /**
     * True only for the duration of updateCard, so forceTypeComboBoxActionPerformed ignores the
     * action events that setSelectedItem fires while the card is refreshing.
     */
    private boolean updating = false;
    /**
     * True from the moment updateRobotState starts the test script until a freedrive release or
     * exit stops it; it blocks a second start and tells exit whether a stop must be sent.
     */
    private boolean isExecutingForceTestProgram = false;
    /**
     * Current error-validator binding, kept so setValidationSimpleForce can remove it before
     * binding a new one.
     */
    private BindingRegistration simpleForceValidator;
    private ControllerInterface controllerInterface;
    private ProgramFeatureService programFeatureService;
    private JComboBox featureSelectionComboBox;
    private JComboBox forceTypeComboBox;
    private FlippablePanel forceTypePanel;
    private JPanel simpleForcePanel;
    private JToggleButton testForceByTeachButton;
    private JPanel valuePanel;
    private FlippablePanel simpleAdvancedPanel;

    @Inject
    public G3ForceCard(ViewContext viewContext, RobotInstallationLookupService installationLookup, ProgramReferenceService programReferenceService,
                       ForceNodeValidationStrategyProvider validationStrategyProvider, FeaturesLookup featuresLookup,
                       ControllerInterface controllerInterface, ProgramFeatureService programFeatureService) {
        this.installationLookup = installationLookup;
        this.programReferenceService = programReferenceService;
        this.validationStrategyProvider = validationStrategyProvider;
        this.featuresLookup = featuresLookup;
        this.viewContext = viewContext;
        this.controllerInterface = controllerInterface;
        this.programFeatureService = programFeatureService;

        // Must run first, because the renderer, help ids and card panels set up below use the
        // combo boxes, button and flippable panels it creates.
        initComponents();
        // Renders each ForceType with its localized label; any value outside the four handled
        // cases throws instead of showing a blank entry.
        forceTypeComboBox.setRenderer(new DefaultComboBoxRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

                final ForceType type = (ForceType) value;
                switch (type) {
                    case SIMPLE:
                        setText(viewContext.getTextResource(TextResource.class).Simple());
                        break;
                    case FRAME:
                        setText(viewContext.getTextResource(TextResource.class).Frame());
                        break;
                    case POINT:
                        setText(viewContext.getTextResource(CommandNamesResource.class).geomPoint());
                        break;
                    case MOTION:
                        setText(viewContext.getTextResource(TextResource.class).Motion());
                        break;
                    default:
                        throw new RuntimeException("Unknown type: " + type);
                }
                return this;
            }
        });
        forceTypeComboBox.setName(FORCE_TYPE_SELECTION);

        assignHelpIds();
        initCardPanels();

        // One rendering strategy serves both the binding and the cell renderer, so the feature
        // combo shows items the same way in both places.
        TopLevelFeatureRenderingStrategy renderingStrategy = new TopLevelFeatureRenderingStrategy(featuresLookup);
        ComboBoxRenderer.bindRenderer(featureSelectionComboBox, renderingStrategy);
        featureSelectionComboBox.setRenderer(new ContributedComboBoxRenderer(renderingStrategy));

        // Apply marks this field as the pending edit and refreshes the card; cancel leaves the
        // node untouched, and the next updateCard rewrites the field from the node.
        NumberFieldUtils.bindNumberPicker(simpleForceValueTextField, new CompletedListener() {
            @Override
            public void requestApply() {
                editingTextField = simpleForceValueTextField;
                updateCard();
            }

            @Override
            public void requestCancel() {

            }
        }, Mode.Standard);
    }

    /**
     * Registers the child cards that the two flippable panels switch between by class in
     * updateForceTypePanel and updateSimpleAdvancedPanel, and makes this card their parent.
     */
    private void initCardPanels() {
        forceTypePanel.addCardPanel(new G3PointForceCard());
        forceTypePanel.addCardPanel(new G3FrameForceCard());
        forceTypePanel.addCardPanel(new G3MotionForceCard());
        forceTypePanel.setCardParent(this);

        // Only the advanced card receives the view context and validation provider; the other
        // three child cards take no arguments.
        simpleAdvancedPanel.addCardPanel(new G3AdvancedForceCard(viewContext, validationStrategyProvider));
        simpleAdvancedPanel.addCardPanel(new G3SimpleForceCard());
        simpleAdvancedPanel.setCardParent(this);
    }

    private void assignHelpIds() {
        HelpIdAssigner helpIdAssigner = viewContext.getHelpIdAssigner();
        helpIdAssigner.assignHelpId(this, "gui:force_mode_overall");
        helpIdAssigner.assignHelpId(featureSelectionComboBox, "gui:force_mode_feature");
        helpIdAssigner.assignHelpId(forceTypeComboBox, "gui:force_mode_type");
        helpIdAssigner.assignHelpId(testForceByTeachButton, "gui:test_force_mode_by_freedrive_button");
    }

    /**
     * Each entry rebinds the validator, starts listening to robot state, resets the test toggle to
     * unselected so no test is armed on entry, and disables the toggle for MOTION force.
     */
    @Override
    public void enter(Object nodeObj) {
        super.enter(nodeObj);
        setValidationSimpleForce();
        EventNotificationService.register(this, RobotStateListener.class, this);
        testForceByTeachButton.setSelected(false);
        testForceByTeachButton.setEnabled(((ForceNode) getNode()).getForceType() != ForceType.MOTION);
    }

    /**
     * Removing the old registration first stops validators from piling up on the field across
     * repeated entries.
     */
    private void setValidationSimpleForce() {
        if (simpleForceValidator != null) simpleForceValidator.removeRegistration();
        simpleForceValidator = NumberFieldUtils.bindErrorValidator(simpleForceValueTextField, validationStrategyProvider.getForceValidator());
    }

    /**
     * Besides unregistering, stops a test program this card started and re-enables the physical
     * teach button, which selecting the test toggle disables.
     */
    @Override
    public Object exit() {
        EventNotificationService.unregister(this, RobotStateListener.class);
        if (isExecutingForceTestProgram) {
            ControllerSocketSender.sendStopProgram();
            isExecutingForceTestProgram = false;}
        ControllerTeachButton.setPhysicalTeachButtonEnabled(true);
        return super.exit();
    }

    /**
     * Refresh order: rebuild the feature model, commit the pending text into the node, then push
     * the node's type, panels and force value back into the widgets.
     */
    protected void updateCard() {
        updating = true;
        final ForceNode node = (ForceNode) getNode();
        updateFeatureSelection();
        if (editingTextField != null) {
            // The simple field edits a single wrench component, the one at the node's default
            // compliant axis.
            int indexOfEditingForce = node.getDefaultCompliantAxis();
            try{
                // The text is converted from the displayed unit to newtons before storage; text
                // that fails to parse is dropped, and the field is rewritten from the node below,
                // so it shows the old value again.
                double newVal = Units.convert_to_N(editingTextField.getText());
                node.setWrench(indexOfEditingForce, newVal);
            }catch(NumberFormatException e){
                //The number was invalid, we do nothing
            }
        }
        // Cleared whether or not parsing succeeded, so a later refresh does not apply the stale
        // text again.
        editingTextField = null;
        updateForceTypeSelection();
        updateForceTypePanel();
        updateSimpleAdvancedPanel();
        // Reads back what the node actually stored, so the field shows the node's value after
        // setWrench rather than the raw typed text.
        double wrench = node.getWrench(node.getDefaultCompliantAxis());
        simpleForceValueTextField.setText(Units.convert_from_N(wrench));
        updating = false;
    }

    /**
     * Replaces the model on every refresh, built around the node's current feature reference so
     * that reference appears as the selection.
     */
    private void updateFeatureSelection() {
        featureSelectionComboBox.setModel(new FeatureComboBoxModel(installationLookup, programReferenceService,
                ((ForceNode) getNode()).getFeatureReference(), featuresLookup, false, programFeatureService));
    }

    /**
     * SIMPLE and FRAME share the frame card. An unrecognized type is logged and the current card
     * stays, and enterActiveChild still re-enters whichever card is active with the node.
     */
    private void updateForceTypePanel() {
        valuePanel.setVisible(true);
        final ForceNode node = (ForceNode) getNode();
        switch (node.getForceType()) {
            case SIMPLE:
            case FRAME:
                forceTypePanel.switchTo(G3FrameForceCard.class, node);
                break;
            case POINT:
                forceTypePanel.switchTo(G3PointForceCard.class, node);
                break;
            case MOTION:
                forceTypePanel.switchTo(G3MotionForceCard.class, node);
                break;
            default:
                Log.error("Force type returned by forceNode was not recognized: " + node.getForceType());
                break;
        }
        forceTypePanel.enterActiveChild(node);
    }

    /**
     * If the wanted card is already showing, it is exited and entered again so it reloads from the
     * node; otherwise the panel switches to it. The simple force field is disabled whenever the
     * node is in advanced mode.
     */
    private void updateSimpleAdvancedPanel() {
        final ForceNode node = (ForceNode) getNode();
        Class<? extends CardPanel> advancedPanelClass = node.get_is_advanced() ? G3AdvancedForceCard.class : G3SimpleForceCard.class;

        if (advancedPanelClass.isInstance(simpleAdvancedPanel.getCurrentCard())) {
            simpleAdvancedPanel.exitActiveChild();
            simpleAdvancedPanel.enterActiveChild(node);
        } else {
            simpleAdvancedPanel.switchTo(advancedPanelClass, node);
        }
        GuiUtilities.setContainerEnabledRecursive(simpleForcePanel, !node.get_is_advanced());
    }

    private void updateForceTypeSelection() {
        forceTypeComboBox.setSelectedItem(((ForceNode) getNode()).getForceType());
    }

    /**
     * Lists every ForceType value, in declaration order.
     */
    private ComboBoxModel generateForceTypeModel() {
        return new EnumComboBoxModel(ForceType.values());
    }

    private void initComponents() {
        final TextResource resource = viewContext.getTextResource(TextResource.class);
        JPanel topPanel = new JPanel();
        featureSelectionComboBox = new JComboBox();
        forceTypeComboBox = new JComboBox();
        JPanel centerPanel = new JPanel();
        JPanel contentPanel = new JPanel();
        JPanel simpleAdvancedHolder = new JPanel();
        JPanel forceTypeWrapper = new JPanel();
        JPanel forceTypeHolder = new JPanel();
        forceTypePanel = new FlippablePanel();
        valuePanel = new JPanel();
        simpleForcePanel = new JPanel();
        JLabel forceValueLabel = new JLabel();
        simpleForceValueTextField = G3AdvancedForceCard.createValueInputField();
        JLabel forceUnitLabel = new JLabel();
        simpleAdvancedPanel = new FlippablePanel();
        JPanel buttonPanel = new JPanel();
        testForceByTeachButton = new JToggleButton();
        JPanel bottomPanel = new JPanel();

        setMinimumSize(new Dimension(0, 0));
        setName("MoveCard");
        setLayout(new BorderLayout());

        featureSelectionComboBox.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        featureSelectionComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                featureSelectionComboBoxActionPerformed();
            }
        });

        forceTypeComboBox.setModel(generateForceTypeModel());
        forceTypeComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                forceTypeComboBoxActionPerformed();
            }
        });

        viewContext.createFormBuilder()
                .headerLabel(viewContext.getTextResource(CommandNamesResource.class).Force()).end()
                .label(resource.Feature()).component(featureSelectionComboBox).end()
                .end()
                .label(resource.Type()).component(forceTypeComboBox).end()
                .setOnPanel(topPanel);
        add(topPanel, BorderLayout.NORTH);

        // Clicking empty space in the center panel moves keyboard focus to the card itself, away
        // from the text field.
        centerPanel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                centerPanelMouseClicked();
            }
        });

        contentPanel.setLayout(new BorderLayout());

        simpleAdvancedHolder.setLayout(new BoxLayout(simpleAdvancedHolder, BoxLayout.LINE_AXIS));

        forceTypeHolder.setLayout(new BoxLayout(forceTypeHolder, BoxLayout.Y_AXIS));

        forceTypeHolder.add(forceTypePanel);

        valuePanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        simpleForcePanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        forceValueLabel.setText(resource.Force());
        simpleForcePanel.add(forceValueLabel);

        simpleForcePanel.add(simpleForceValueTextField);

        forceUnitLabel.setText(Units.getText().unitN());
        simpleForcePanel.add(forceUnitLabel);

        valuePanel.add(simpleForcePanel);

        forceTypeHolder.add(valuePanel);

        forceTypeWrapper.add(forceTypeHolder);

        simpleAdvancedHolder.add(forceTypeWrapper);

        simpleAdvancedHolder.add(simpleAdvancedPanel);

        contentPanel.add(simpleAdvancedHolder, BorderLayout.NORTH);

        // Right-aligned with 30 px horizontal and 5 px vertical gaps between components.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 30, 5));

        // Fixed preferred size of 100 by 31 px, independent of the label length.
        testForceByTeachButton.setPreferredSize(new Dimension(100, 31));
        testForceByTeachButton.setText(resource.teachTest());
        testForceByTeachButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                testForceByTeachButtonActionPerformed();
            }
        });
        buttonPanel.add(testForceByTeachButton);

        contentPanel.add(buttonPanel, BorderLayout.CENTER);

        centerPanel.add(contentPanel);

        add(centerPanel, BorderLayout.WEST);

        bottomPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        add(bottomPanel, BorderLayout.SOUTH);
    }

    private void centerPanelMouseClicked() {
        requestFocus();
    }

    /**
     * A selection that is not a GeomFeatureReference is logged and the node is left unchanged;
     * updateCard still runs and rebuilds the model from the node's reference.
     */
    private void featureSelectionComboBoxActionPerformed() {
        if (!(featureSelectionComboBox.getSelectedItem() instanceof GeomFeatureReference)) {
            Log.error("It was not a GeomFeature that was selected in the combobox");
        } else {
            GeomFeatureReference selectedFeature = (GeomFeatureReference) featureSelectionComboBox.getSelectedItem();
            ((ForceNode)getNode()).setFeatureReference(selectedFeature);
        }
        updateCard();
    }

    /**
     * Returns early during updateCard, since that refresh sets the selection from the node and
     * must not write it back.
     */
    private void forceTypeComboBoxActionPerformed() {
        if (updating) {
            return;
        }
        ForceNode node = (ForceNode) getNode();
        ForceType selection = (ForceType) forceTypeComboBox.getSelectedItem();
        switch (selection) {
            case SIMPLE:
                // Switching to SIMPLE while the node has advanced settings needs confirmation; if
                // the dialog does not return OK, the node keeps its type and
                // updateForceTypeSelection below puts the combo back to it.
                if (node.hasAdvancedSettings()) {
                    ConfirmationMessage confirmDeleteAdvancedSettingsOnForceCard = confirmDeleteAdvancedSettingsOnForceCard(viewContext.getTextResource(com.ur.i18n.TextResource.class));
                    if (DialogReturnValue.OK == URDialogCreator.confirmMessageDialog(confirmDeleteAdvancedSettingsOnForceCard)) {
                        node.setForceTypeAndAdjustValues(selection);
                    }
                } else {
                    node.setForceTypeAndAdjustValues(selection);
                }
                break;
            default:
                node.setForceTypeAndAdjustValues(selection);
                break;
        }
        updateForceTypeSelection();
        updateForceTypePanel();
        updateSimpleAdvancedPanel();
        // Same rule as enter: the freedrive test is not offered for MOTION force.
        if (node.getForceType() == ForceType.MOTION) {
            testForceByTeachButton.setEnabled(false);
        } else {
            testForceByTeachButton.setEnabled(true);
        }
    }

    /**
     * Selecting the toggle arms the test and disables the physical teach button; deselecting
     * re-enables it. Only the start condition checks the toggle, so a running test still stops on
     * release.
     */
    private void testForceByTeachButtonActionPerformed() {
        ControllerTeachButton.setPhysicalTeachButtonEnabled(!testForceByTeachButton.isSelected());
    }

    /**
     * Example trace: toggle selected, robot reports no program running, teach button pressed, so
     * the node's test script is sent, run is requested and the flag set. A later state with both
     * teach button and freedrive IO released sends stop and clears the flag.
     */
    public void updateRobotState(RobotState robotState) {
        if (shouldStartTestForceProgram(robotState)) {
            String testProgram = ((ForceNode)getNode()).getForceTestScriptCode();
            controllerInterface.runScript(testProgram);
            ControllerSocketSender.sendRunProgram();
            isExecutingForceTestProgram = true;
        } else if (shouldStopTestProgram(robotState)) {
            ControllerSocketSender.sendStopProgram();
            isExecutingForceTestProgram = false;
        }
    }

    private boolean shouldStartTestForceProgram(RobotState robotState) {
        // Combines the controller's flag with the card's own, so a test just started is not
        // started again before robot state reports programRunning.
        boolean isNoProgramRunning = !robotState.programRunning && !isExecutingForceTestProgram;
        boolean isHardwareButtonPressed = isFreedriveButtonPressed(robotState);

        if (testForceByTeachButton.isSelected() && isNoProgramRunning && isHardwareButtonPressed) return true;

        return false;
    }

    private boolean shouldStopTestProgram(RobotState robotState) {
        if (isExecutingForceTestProgram && !isFreedriveButtonPressed(robotState)) return true;

        return false;
    }

    /**
     * Either the teach button or the freedrive IO input counts as a press.
     */
    private boolean isFreedriveButtonPressed(RobotState robotState){
        if (robotState.isTeachButtonPressed()) return true;
        if  (robotState.freedriveIOPressed) return true;
        return false;
    }
}
