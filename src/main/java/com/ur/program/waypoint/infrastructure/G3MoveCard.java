/*
 * Builds and drives a Swing editor card for a move program node. The card shows a motion-type
 * combo, a TCP reference view, speed and acceleration fields, a feature combo, a blend-radius
 * field, add-waypoint and add-circle-move buttons and a reset button. updateCard copies the node's
 * state into the widgets while the updating flag is set, so the two combo listeners skip their
 * write-backs. Edits made by the user flow the other way: each widget listener writes into the
 * node, and the number fields then refresh the execution flow. Three wrapper validation strategies
 * are attached to the fields once, and their inner validators are swapped whenever the node's
 * motion type changes.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.application.ViewComponent;
import com.ur.polyscope.geomfeature.ProgramFeatureService;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.polyscope.visualizer.viewfacade.FeaturesLookup;
import com.ur.program.internal.TextResource;
import com.ur.resources.ImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.ComboBox;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.renderers.contributed.ContributedComboBoxRenderer;
import com.ur.swing.units.Units;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.Settings;
import com.ur.view.action.DeleteNodeAction;
import com.ur.view.actions.AddNodeActionFactory;

import gui.commandpanels.AccelerationFieldParser;
import gui.commandpanels.MotionTypeLabelProvider;
import gui.commandpanels.MoveCard;
import gui.commandpanels.SpeedFieldParser;
import gui.installation.RobotInstallationLookupService;
import gui.polyscope.DashBoard;
import gui.polyscope.setup.safety.FeatureIconAndLabelProvider;
import gui.program.CircleMoveNode;
import gui.program.MotionDefiningNode.MotionType;
import gui.program.MoveNode;
import gui.program.UpdateExecutionFlowComponent;
import gui.program.services.GeomFeatureReferenceBase;
import gui.program.services.ProgramReferenceService;
import gui.program.validation.MoveNodeValidationStrategyProvider;
import gui.swing.renderers.FeatureComboBoxModel;
import gui.swing.renderers.TopLevelFeatureRenderingStrategy;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.inject.Inject;
import javax.inject.Named;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_3_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_3_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_4_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_5_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_COLUMNS;

/**
 * Editing card for a MoveNode, reached through getNode() from the MoveCard base; every listener
 * casts that result to MoveNode.
 */
public class G3MoveCard extends MoveCard {

    /**
     * Widget names given through setName in initComponents; the suffix comes from MoveCard's
     * simple name, not from this subclass's name.
     */
    public static final String ADD_WAYPOINT_AFTER = "ADD_WAYPOINT_AFTER." + MoveCard.class.getSimpleName();
    public static final String ADD_CIRCLEMOVE_WAYPOINT_BUTTON = "ADD_CIRCLEMOVE_WAYPOINT." + MoveCard.class.getSimpleName();
    public static final String MOVE_TYPE_COMBO = "MOVE_TYPE_COMBO." + MoveCard.class.getSimpleName();

    /**
     * True only while updateCard pushes node values into widgets; the feature and motion-type
     * combo listeners return early while it is set, so programmatic selections are not written
     * back into the node.
     */
    private boolean updating = false;
    private final AddNodeActionFactory entityFactory;
    private final ProgramReferenceService programReferenceService;
    private final RobotInstallationLookupService installationLookup;
    /**
     * Injected under the name "g3-tcp-reference"; bindComponents makes its edits set the node's
     * TCP, and updateCard feeds it the node's current TCP.
     */
    private final ViewComponent tcpReferenceView;
    private final DeleteNodeAction deleteNodeAction;
    private final FeaturesLookup featuresLookup;

    private final ViewContext viewContext;

    private JLabel addCircleMoveLabel;
    /**
     * Each wrapper is handed to its field once in initComponents; updateValidationStrategies later
     * replaces only the inner strategy, so the fields never need to be reconfigured.
     */
    private final ValidationStrategy.ValidationWrapperStrategy speedValidationStrategy;
    private final ValidationStrategy.ValidationWrapperStrategy accelerationValidationStrategy;
    private final ValidationStrategy.ValidationWrapperStrategy blendValidationStrategy;

    private final ProgramFeatureService programFeatureService;

    /**
     * The order matters here: the wrappers and services must be assigned before initComponents,
     * which hands them to the fields, and bindComponents and assignHelpIds both need the widgets
     * that initComponents creates.
     */
    @Inject
    G3MoveCard(ViewContext viewContext, AddNodeActionFactory entityFactory,
               ProgramReferenceService programReferenceService,
               RobotInstallationLookupService installationLookup,
               @Named("g3-tcp-reference") ViewComponent tcpReferenceView,
               DeleteNodeAction deleteNodeAction,
               FeaturesLookup featuresLookup,
               MoveNodeValidationStrategyProvider moveNodeValidationStrategyProvider,
               ProgramFeatureService programFeatureService) {
        this.viewContext = viewContext;
        this.entityFactory = entityFactory;
        this.programReferenceService = programReferenceService;
        this.installationLookup = installationLookup;
        this.tcpReferenceView = tcpReferenceView;
        this.deleteNodeAction = deleteNodeAction;
        this.featuresLookup = featuresLookup;
        this.programFeatureService = programFeatureService;

        this.speedValidationStrategy = new ValidationStrategy.ValidationWrapperStrategy();
        this.accelerationValidationStrategy = new ValidationStrategy.ValidationWrapperStrategy();
        this.blendValidationStrategy = new ValidationStrategy.ValidationWrapperStrategy();

        this.validationStrategyProvider = moveNodeValidationStrategyProvider;

        initComponents();
        bindComponents();
        assignHelpIds();
    }

    /**
     * Wires the TCP view's modifications into the current node and installs feature rendering on
     * the feature combo.
     */
    private void bindComponents() {
        tcpReferenceView.setModifyListener(new ViewComponent.ModifyListener() {
            @Override
            public void onModified(DomainComponent domainComponent) {
                ((MoveNode) getNode()).setTcp(domainComponent);
            }
        });

        // One rendering strategy is shared by the bound renderer and the contributed list
        // renderer, so both draw features the same way.
        TopLevelFeatureRenderingStrategy renderingStrategy = new TopLevelFeatureRenderingStrategy(featuresLookup);
        ComboBoxRenderer.bindRenderer(featureSelectComboBox, renderingStrategy);
        featureSelectComboBox.setRenderer(new ContributedComboBoxRenderer(renderingStrategy));
    }

    /**
     * Attaches help topics to the main input widgets; it must run after initComponents has created
     * them.
     */
    private void assignHelpIds() {
        HelpIdAssigner helpIdAssigner = viewContext.getHelpIdAssigner();
        helpIdAssigner.assignHelpId(moveTypeComboBox, "gui:command_move:movement_types");
        helpIdAssigner.assignHelpId(speedField, "gui:command_move:shared_parameters");
        helpIdAssigner.assignHelpId(accelerationField, "gui:command_move:shared_parameters");
        helpIdAssigner.assignHelpId(processMoveBlendRadiusTextField, "gui:command_move:shared_parameters");
        helpIdAssigner.assignHelpId(featureSelectComboBox, "gui:command_move:feature_selection");
    }

    /**
     * In development mode the whole form is rebuilt on every entry; removeAll comes first because
     * initComponents adds a new panel to this card and would otherwise stack duplicates.
     */
    @Override
    public void enter(Object selectedModel) {
        if (Settings.isRunningInDevelopmentMode()) {
            removeAll();
            initComponents();
            bindComponents();
            assignHelpIds();
        }
        super.enter(selectedModel);
    }

    /**
     * Refreshes every widget from the current node, which must be non-null here because its
     * members are used without a check.
     */
    protected void updateCard() {
        MoveNode node = (MoveNode) getNode();
        TextResource res = viewContext.getTextResource(TextResource.class);
        updating = true;
        {
            // The blend-radius row and the add-circle-move controls are shown only for process
            // moves; the feature selection is disabled for joint moves.
            processMoveBlendRadiusLabel.setVisible(node.isProcessMove());
            processMoveBlendRadiusTextField.setVisible(node.isProcessMove());
            addCircleMove.setVisible(node.isProcessMove());
            addCircleMoveLabel.setVisible(node.isProcessMove());
            featureLabel.setEnabled(node.isNotJointMove());
            featureSelectComboBox.setEnabled(node.isNotJointMove());
            moveTypeComboBox.setSelectedItem(node.getMotionType());
            // Cartesian motion is edited as tool speed and acceleration in mm/s and mm/s², while
            // other motions are edited as joint speed and acceleration in deg/s and deg/s².
            if (node.isCartesianMotion()) {
                speedLabel.setText(res.toolSpeed());
                speedField.setUnit(Units.getText().unitMmS());
                accelerationLabel.setText(res.toolAcceleration());
                accelerationField.setUnit(Units.getText().unitMmS2());
            } else {
                speedLabel.setText(res.jointSpeed());
                speedField.setUnit(Units.getText().unitDegS());
                accelerationLabel.setText(res.jointAcceleration());
                accelerationField.setUnit(Units.getText().unitDegS2());
            }
            // The node stores the blend radius in metres, and convert_from_m turns it into display
            // text; the field is left blank when there is no process move.
            if (node.isProcessMove()) {
                processMoveBlendRadiusTextField.setText(Units.convert_from_m(node.getSharedProcessMoveBlendRadius()));
            } else {
                processMoveBlendRadiusTextField.setText("");
            }
            // Swaps the validators to match the node's motion before the speed and acceleration
            // fields are refilled from the node.
            updateValidationStrategies();
            SpeedFieldParser.update(speedField, node);
            AccelerationFieldParser.update(accelerationField, node);
            // A fresh model is built on each refresh from the node's current feature reference, so
            // the selection reflects the node rather than the previous model.
            featureSelectComboBox.setModel(new FeatureComboBoxModel(installationLookup, programReferenceService, node.getFeatureReference(),
                    featuresLookup, false, programFeatureService));
            tcpReferenceView.setDomain(node.getTcp());
        }
        // Done updating
        updating = false;
    }

    /**
     * Final, yet assigned in the constructor rather than here; it supplies the limit validators
     * chosen in updateValidationStrategies.
     */
    private final MoveNodeValidationStrategyProvider validationStrategyProvider;
    private JLabel featureLabel;
    private ComboBox featureSelectComboBox;
    private JLabel speedLabel;
    private NumberField speedField;
    private JLabel accelerationLabel;
    private NumberField accelerationField;
    private ComboBox moveTypeComboBox;
    private JLabel processMoveBlendRadiusLabel;
    private NumberField processMoveBlendRadiusTextField;
    private JButton addCircleMove;

    /**
     * Creates all the widgets and the form, and registers the listeners that write user edits back
     * into the node.
     */
    private void initComponents() {
        WidgetFactory factory = viewContext.createWidgetFactory();
        TextResource res = viewContext.getTextResource(TextResource.class);
        setLayout(new BorderLayout());
        {
            featureLabel = factory.createLabel(res.Feature());

            featureSelectComboBox = factory.createComboBox(new FeatureIconAndLabelProvider());

            // On a committed edit the node is checked for null, the parser stores the speed into
            // it, and then the execution flow is refreshed.
            speedField = factory.createNumberField(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    MoveNode node = (MoveNode) getNode();
                    if (node == null) {
                        return;
                    }
                    SpeedFieldParser.parse(speedField, node);
                    UpdateExecutionFlowComponent.updateExecutionFlow(node);
                }
            });
            speedField.setErrorValidationStrategy(new ValidationStrategy[]{speedValidationStrategy});
            // The speed field gets a mm/s converter and accepts positive numbers only; updateCard
            // later changes its displayed unit to match the motion type.
            speedField.setConverter(Units.getMmPerSecondConverter());
            speedField.setColumns(6);
            speedField.setMode(Mode.PositiveNumbers);
            // This label is a plain JLabel rather than one from the factory; updateCard replaces
            // its text for joint motion.
            speedLabel = new JLabel(res.toolSpeed());

            accelerationLabel = factory.createLabel(res.toolAcceleration());
            accelerationField = factory.createNumberField(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    MoveNode node = (MoveNode) getNode();
                    if (node == null) {
                        return;
                    }
                    AccelerationFieldParser.parse(accelerationField, node);
                    UpdateExecutionFlowComponent.updateExecutionFlow(node);
                }
            });
            accelerationField.setErrorValidationStrategy(new ValidationStrategy[]{accelerationValidationStrategy});
            accelerationField.setColumns(6);
            accelerationField.setMode(Mode.PositiveNumbers);

            processMoveBlendRadiusLabel = factory.createLabel(res.blendWithRadius());

            // An empty field is ignored, so clearing the text does not write a radius; otherwise
            // the text is converted to metres, stored as the shared process-move blend radius, and
            // the execution flow is refreshed.
            processMoveBlendRadiusTextField = factory.createNumberField(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    MoveNode node = (MoveNode) getNode();
                    if (node == null ||
                            processMoveBlendRadiusTextField.getText().isEmpty()) {
                        return;
                    }
                    double blend_distance = Units.convert_to_m(processMoveBlendRadiusTextField.getText());
                    node.setSharedProcessMoveBlendRadius(blend_distance);
                    UpdateExecutionFlowComponent.updateExecutionFlow(node);
                }
            });
            processMoveBlendRadiusTextField.setErrorValidationStrategy(new ValidationStrategy[]{blendValidationStrategy});
            processMoveBlendRadiusTextField.setConverter(Units.getMetersConverter());
            processMoveBlendRadiusTextField.setMode(Mode.PositiveNumbers);
            processMoveBlendRadiusTextField.setColumns(6);

            // The reset button runs ResetFieldsAction, which restores the node's defaults and
            // redraws the card.
            JButton resetFields = factory.createButton(new ResetFieldsAction(res));
            JPanel addWaypointPanel = createButtonActionPanel();
            JPanel addCircleMovePanel = createButtonActionPanel();
            // The add actions come from the factory, then alterIconAndText blanks their names and
            // gives them a plus icon; the visible captions are separate labels added to the panels
            // further down.
            JButton addWaypoint = factory.createButton(alterIconAndText(entityFactory.createAddWaypointNodeAction()));
            resetFields.setName(RESET);
            addWaypoint.setName(ADD_WAYPOINT_AFTER);
            addCircleMove = factory.createButton(alterIconAndText(entityFactory.createAddCircleMoveNodeAction()));
            addCircleMove.setName(ADD_CIRCLEMOVE_WAYPOINT_BUTTON);

            // The combo offers every MotionType value, each labelled through the command-names
            // resource.
            moveTypeComboBox = factory.createComboBox(new MotionTypeLabelProvider(LanguagePack.getCommandNamesResource()), MotionType.values());
            moveTypeComboBox.setName(MOVE_TYPE_COMBO);

            // Each end() closes a form row; the spacers pad the speed, acceleration and blend rows
            // so the three fields line up in one column to the right of the TCP view and the
            // feature combo.
            FormBuilder builder = viewContext.createFormBuilder()
                    .headerLabel(res.Move(), SPAN_5_COLUMNS)
                    .spacer().component(moveTypeComboBox, SPAN_2_COLUMNS).end()
                    .description(res.commandMove(), SPAN_3_ROWS, SPAN_COLUMNS).end()
                    .component(tcpReferenceView.asComponent(), SPAN_3_COLUMNS, SPAN_2_ROWS).spacer()
                    .label(speedLabel, SPAN_3_COLUMNS).spacer().end().
                            spacer(4).component(speedField, SPAN_2_COLUMNS).spacer().end()
                    .label(featureLabel, SPAN_3_COLUMNS).spacer().label(accelerationLabel, SPAN_3_COLUMNS).
                            spacer().end()
                    .component(featureSelectComboBox, SPAN_3_COLUMNS).spacer()
                    .component(accelerationField, SPAN_2_COLUMNS).spacer().end().
                            spacer().spacer().spacer().label(processMoveBlendRadiusLabel, SPAN_3_COLUMNS).spacer().end().
                            spacer().spacer().spacer().component(processMoveBlendRadiusTextField, SPAN_2_COLUMNS).spacer().end().
                            groupColumns().end()
                    .component(addWaypointPanel, SPAN_4_COLUMNS).component(resetFields, SPAN_2_COLUMNS).end()
                    .component(addCircleMovePanel, SPAN_4_COLUMNS).end();

            JPanel panel = builder.getPanel();
            // Replaces the BorderLayout set at the start with a vertical box, so the built panel
            // stacks from the top-left.
            this.setLayout(new javax.swing.BoxLayout(this, BoxLayout.Y_AXIS));
            this.setAlignmentX(Component.LEFT_ALIGNMENT);
            this.add(panel);

            // Only selections that are GeomFeatureReferenceBase items are written to the node; any
            // other item type is silently ignored, and nothing is written while updateCard is
            // refreshing.
            featureSelectComboBox.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    if (updating) {
                        return;
                    }
                    Object selectedItem = featureSelectComboBox.getSelectedItem();
                    if (selectedItem instanceof GeomFeatureReferenceBase) {
                        ((MoveNode) getNode()).setFeatureReference((GeomFeatureReferenceBase) selectedItem);
                    }
                }
            });
            addWaypointPanel.add(addWaypoint);
            addWaypointPanel.add(new JLabel(res.addWaypoint()));
            addCircleMovePanel.add(addCircleMove);
            // The label is kept in a field so that updateCard can hide it together with the button
            // for non-process moves.
            addCircleMovePanel.add(addCircleMoveLabel = new JLabel(res.addCircleMove()));

            // Applies a chosen motion type to the node, with two guarded cases: a type the node
            // refuses, and leaving process move while circle moves hang beneath the node.
            moveTypeComboBox.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    MoveNode node = (MoveNode) getNode();
                    if (updating || node == null) {
                        return;
                    }

                    Object value = moveTypeComboBox.getSelectedItem();
                    if (value instanceof MotionType) {
                        // When the node refuses the type, a message is shown and the combo is put
                        // back to the node's current type, so the two never disagree.
                        if (!node.canSetMotionType((MotionType) value)) {
                            URDialogCreator.showMessageDialog(res.CannotConvertToMoveJ());
                            moveTypeComboBox.setSelectedItem(node.getMotionType());
                        } else if (value != MotionType.PROCESS_MOVE && isAnyImmediateDescendantCircleMove((MoveNode) getNode())) {
                            String message = res.deleteCircleMove(LanguagePack.getCommandNamesResource().MoveP());
                            ConfirmationMessage dialogMessage = new ConfirmationMessage(res.deleteCircleMoveHeader(), message, res.deleteCircleMoveButton(), viewContext.getTextResource(com.ur.i18n.TextResource.class).Cancel());
                            DialogReturnValue returnValue = URDialogCreator.confirmMessageDialog(dialogMessage);
                            if (returnValue == DialogReturnValue.OK) {
                                deleteCircleMoveDescendants((MoveNode) getNode());
                                node.setMotionType((MotionType) value);
                            } else {
                                moveTypeComboBox.setSelectedItem(MotionType.PROCESS_MOVE);
                            }
                        } else {
                            node.setMotionType((MotionType) value);
                        }
                    }
                }
            });
        }
    }

    /**
     * Collects the matching children first and deletes them afterwards, so the children
     * enumeration is not altered while it is being walked. Only direct children are removed, and
     * the program selection then returns to this node.
     */
    private void deleteCircleMoveDescendants(MoveNode node) {
        Enumeration children = node.children();
        ArrayList<AbstractProgramNode> nodesToDelete = new ArrayList();
        while (children.hasMoreElements()) {
            AbstractProgramNode o = (AbstractProgramNode) children.nextElement();
            if (o instanceof CircleMoveNode)
                nodesToDelete.add(o);

        }
        for (AbstractProgramNode nodeToDelete : nodesToDelete) {
            deleteNodeAction.execute(nodeToDelete);
        }
        DashBoard.getProgram().getComponent(ProgramSelectionModel.class).setSelected(node);
    }

    /**
     * Checks only direct children; a CircleMoveNode nested deeper does not count.
     */
    private boolean isAnyImmediateDescendantCircleMove(MoveNode o) {
        Enumeration children = o.children();
        while (children.hasMoreElements()) {
            Object i = children.nextElement();
            if (i instanceof CircleMoveNode)
                return true;
        }
        return false;
    }

    /**
     * Changes the given action itself and returns that same object: empty name, plus icon, and the
     * SECONDARY function, matching the reset button's style.
     */
    private Action alterIconAndText(Action addWaypointNodeAction) {
        addWaypointNodeAction.putValue(Action.NAME, "");
        addWaypointNodeAction.putValue(Action.SMALL_ICON, ImageResource.gtkAdd());
        addWaypointNodeAction.putValue("Function", ActionDefinition.Function.SECONDARY);
        return addWaypointNodeAction;
    }


    /**
     * Left-aligned flow with 5 px between components and no vertical gap, used to place an icon
     * button beside its caption.
     */
    private JPanel createButtonActionPanel() {
        JPanel result = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        result.setBorder(BorderFactory.createEmptyBorder());
        return result;
    }

    /**
     * Cartesian motion validates against the cartesian speed and acceleration limits, other
     * motions against the joint limits; the blend radius is checked only for process moves.
     */
    private void updateValidationStrategies() {
        MoveNode node = (MoveNode) getNode();
        if (node.isCartesianMotion()) {
            speedValidationStrategy.setStrategy(validationStrategyProvider.getCartesianJointSpeedLimitValidator());
            accelerationValidationStrategy.setStrategy(validationStrategyProvider.getCartesianJointAccelerationLimitValidator
                    ());
        } else {
            speedValidationStrategy.setStrategy(validationStrategyProvider.getJointSpeedLimitValidator());
            accelerationValidationStrategy.setStrategy(validationStrategyProvider.getJointAccelerationLimitValidator());
        }
        if (node.isProcessMove()) {
            blendValidationStrategy.setStrategy(validationStrategyProvider.getBlendRadiusValidator());
        } else {
            blendValidationStrategy.setStrategy(AutoCorrectionValidator.ALWAYS_VALID);  // Don't validate when not in use
        }
    }

    /**
     * Resets the node to its defaults and then calls updateCard, because the widgets do not watch
     * the node and would otherwise keep showing the old values.
     */
    private class ResetFieldsAction extends AbstractActionDefinition {

        public ResetFieldsAction(TextResource res) {
            putValue(Action.NAME, res.resetSettings());
            putValue("Function", ActionDefinition.Function.SECONDARY);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            ((MoveNode) getNode()).resetToDefaults();
            updateCard();
        }
    }
}
