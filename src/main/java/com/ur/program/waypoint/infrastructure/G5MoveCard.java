/*
 * A Swing card that edits one move program node, obtained through getNode() and cast to MoveNode,
 * covering its motion type, speed, acceleration, shared blend radius, TCP, feature reference and
 * joint-angle position type. The constructor builds the widgets, then wires the TCP component and
 * the feature renderer, then assigns help ids. updateCard copies node state into the widgets with
 * the updating flag raised, and the widget listeners write user edits back into the node. Three
 * validation wrappers are attached to the number fields once, and their inner validator is swapped
 * on each update to match the node's motion kind. Changing the motion type can ask the user to
 * delete circle-move children, or it can be refused while the node stores joint angles.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.application.ViewComponent;
import com.ur.polyscope.geomfeature.ProgramFeatureService;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.polyscope.program.nodes.move.PositionType;
import com.ur.polyscope.visualizer.viewfacade.FeaturesLookup;
import com.ur.program.internal.TextResource;
import com.ur.resources.ImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.BindingRegistration;
import com.ur.swing.ComboBox;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.renderers.contributed.ContributedComboBoxRenderer;
import com.ur.swing.units.Units;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidationStrategy;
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
import gui.program.MotionDefiningNode;
import gui.program.MoveNode;
import gui.program.UpdateExecutionFlowComponent;
import gui.program.services.GeomFeatureReferenceBase;
import gui.program.services.ProgramReferenceService;
import gui.program.validation.MoveNodeValidationStrategyProvider;
import gui.swing.renderers.FeatureComboBoxModel;
import gui.swing.renderers.TopLevelFeatureRenderingStrategy;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;
import gui.tools.dialogs.TooltipFactory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.inject.Inject;
import javax.inject.Named;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Every handler casts getNode() to MoveNode, so this card only works for move nodes. Most handlers
 * also assume a node is set when they run.
 */
public class G5MoveCard extends MoveCard {
  /**
   * These constants are component names that the card assigns with setName. Each one is built in
   * the static block from a prefix and the simple class name.
   */
  public static final String SPEED;
  
  public static final String ACCELERATION;
  
  public static final String MOTION_TYPE;
  
  public static final String BLEND_RADIUS;
  
  public static final String ADD_CIRCLEMOVE_WAYPOINT_BUTTON;
  
  public static final String FEATURE_COMBOBOX;
  
  /**
   * This flag is true while updateCard, or the motion-type revert in setMotionType, pushes values
   * into widgets. The feature and motion-type listeners return early while it is set, so a
   * programmatic selection is not written back to the node and does not repeat the motion-type
   * checks.
   */
  private boolean updating;
  
  private final AddNodeActionFactory entityFactory;
  
  private final ProgramReferenceService programReferenceService;
  
  private final RobotInstallationLookupService installationLookup;
  
  private final DeleteNodeAction deleteNodeAction;
  
  private final TooltipFactory tooltipFactory;
  
  private final ViewComponent tcpReferenceComponent;
  
  private final FeaturesLookup featuresLookup;
  
  private final ViewContext viewContext;
  
  private JLabel addCircleMoveLabel;
  
  /**
   * This wrapper is shared with the speed field's error validation. updateValidationStrategies
   * replaces only the validator inside it, so the field never has to be given a new strategy.
   */
  private final ValidationStrategy.ValidationWrapperStrategy speedValidationStrategy;
  
  private final ValidationStrategy.ValidationWrapperStrategy accelerationValidationStrategy;
  
  /**
   * The blend field validates through this wrapper. For non-process moves it holds
   * AutoCorrectionValidator.ALWAYS_VALID.
   */
  private final ValidationStrategy.ValidationWrapperStrategy blendValidationStrategy;
  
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
  
  private JCheckBox jointAngleCheckBox;
  
  /**
   * This starts as NULL_REGISTRATION so that the motion-type listener can call removeRegistration
   * before any tooltip has been shown. setMotionType replaces it when it shows the joint-angles
   * tooltip.
   */
  private BindingRegistration toolTipBindingRegistration;
  
  private ProgramFeatureService programFeatureService;
  
  static {
    // For example, SPEED evaluates to "speed.G5MoveCard", and the other names follow the same
    // pattern.
    SPEED = "speed." + G5MoveCard.class.getSimpleName();
    ACCELERATION = "acceleration." + G5MoveCard.class.getSimpleName();
    MOTION_TYPE = "motionType." + G5MoveCard.class.getSimpleName();
    BLEND_RADIUS = "blendRadius." + G5MoveCard.class.getSimpleName();
    ADD_CIRCLEMOVE_WAYPOINT_BUTTON = "ADD_CIRCLEMOVE_WAYPOINT." + G5MoveCard.class.getSimpleName();
    FEATURE_COMBOBOX = "feature." + G5MoveCard.class.getSimpleName();
  }
  
  @Inject
  G5MoveCard(ViewContext viewContext, AddNodeActionFactory entityFactory, ProgramReferenceService programReferenceService, RobotInstallationLookupService installationLookup, DeleteNodeAction deleteNodeAction, MoveNodeValidationStrategyProvider validationStrategyProvider, TooltipFactory tooltipFactory, @Named("g5-tcp-reference") ViewComponent tcpReferenceComponent, FeaturesLookup featuresLookup, ProgramFeatureService programFeatureService) {
    this.updating = false;
    this.toolTipBindingRegistration = BindingRegistration.NULL_REGISTRATION;
    this.viewContext = viewContext;
    this.entityFactory = entityFactory;
    this.programReferenceService = programReferenceService;
    this.installationLookup = installationLookup;
    this.deleteNodeAction = deleteNodeAction;
    this.tooltipFactory = tooltipFactory;
    this.tcpReferenceComponent = tcpReferenceComponent;
    this.featuresLookup = featuresLookup;
    this.programFeatureService = programFeatureService;
    // The validation wrappers must exist before initComponents runs, because each number field
    // receives its wrapper there through setErrorValidationStrategy.
    this.speedValidationStrategy = new ValidationStrategy.ValidationWrapperStrategy();
    this.accelerationValidationStrategy = new ValidationStrategy.ValidationWrapperStrategy();
    this.blendValidationStrategy = new ValidationStrategy.ValidationWrapperStrategy();
    this.validationStrategyProvider = validationStrategyProvider;
    // The order matters here. bindComponents uses featureSelectComboBox and assignHelpIds uses the
    // fields, and both are created by initComponents.
    initComponents();
    bindComponents();
    assignHelpIds();
  }
  
  private void bindComponents() {
    // Any TCP the user picks in the TCP reference component is stored straight into the current
    // move node. No null check is made, so a node must be set whenever that component can be
    // edited.
    this.tcpReferenceComponent.setModifyListener(new ViewComponent.ModifyListener() {
          public void onModified(DomainComponent domainComponent) {
            ((MoveNode)G5MoveCard.this.getNode()).setTcp(domainComponent);
          }
        });
    // A single rendering strategy drives both the bound renderer and the combo's list renderer, so
    // both render feature items the same way.
    TopLevelFeatureRenderingStrategy topLevelFeatureRenderingStrategy = new TopLevelFeatureRenderingStrategy(this.featuresLookup);
    ComboBoxRenderer.bindRenderer(this.featureSelectComboBox, topLevelFeatureRenderingStrategy);
    this.featureSelectComboBox.setRenderer(new ContributedComboBoxRenderer(topLevelFeatureRenderingStrategy));
  }
  
  /**
   * The speed, acceleration and blend-radius fields share one help topic, while the motion type
   * and the feature selection each have their own.
   */
  private void assignHelpIds() {
    HelpIdAssigner helpIdAssigner = this.viewContext.getHelpIdAssigner();
    helpIdAssigner.assignHelpId(this.moveTypeComboBox, "gui:command_move:movement_types");
    helpIdAssigner.assignHelpId(this.speedField, "gui:command_move:shared_parameters");
    helpIdAssigner.assignHelpId(this.accelerationField, "gui:command_move:shared_parameters");
    helpIdAssigner.assignHelpId(this.processMoveBlendRadiusTextField, "gui:command_move:shared_parameters");
    helpIdAssigner.assignHelpId(this.featureSelectComboBox, "gui:command_move:feature_selection");
  }
  
  /**
   * Refreshes every widget from the current node, which must be non-null because nothing here
   * checks it. The updating flag is set at the start and cleared at the end, so combo listeners
   * fired by these setters do nothing.
   */
  protected void updateCard() {
    boolean isJointAngles;
    TextResource textResource = this.viewContext.getTextResource(TextResource.class);
    this.updating = true;
    MoveNode moveNode = (MoveNode)getNode();
    // The blend-radius label and field, the add-circle-move button and its label are all shown
    // only for process moves.
    this.processMoveBlendRadiusLabel.setVisible(moveNode.isProcessMove());
    this.processMoveBlendRadiusTextField.setVisible(moveNode.isProcessMove());
    this.addCircleMove.setVisible(moveNode.isProcessMove());
    this.addCircleMoveLabel.setVisible(moveNode.isProcessMove());
    this.moveTypeComboBox.setSelectedItem(moveNode.getMotionType());
    // Cartesian motion is labelled as tool speed and acceleration in mm/s and mm/s². Any other
    // motion is labelled as joint speed and acceleration in deg/s and deg/s².
    if (moveNode.isCartesianMotion()) {
      this.speedLabel.setText(textResource.toolSpeed());
      this.speedField.setUnit(Units.getText().unitMmS());
      this.accelerationLabel.setText(textResource.toolAcceleration());
      this.accelerationField.setUnit(Units.getText().unitMmS2());
    } else {
      this.speedLabel.setText(textResource.jointSpeed());
      this.speedField.setUnit(Units.getText().unitDegS());
      this.accelerationLabel.setText(textResource.jointAcceleration());
      this.accelerationField.setUnit(Units.getText().unitDegS2());
    } 
    if (moveNode.isProcessMove()) {
      // The node keeps the shared blend radius in meters, and Units.convert_from_m turns it into
      // display text. A non-process move shows "0", which the ALWAYS_VALID blend validator
      // accepts.
      this.processMoveBlendRadiusTextField.setText(Units.convert_from_m(moveNode.getSharedProcessMoveBlendRadius()));
    } else {
      this.processMoveBlendRadiusTextField.setText("0");
    } 
    // The validators are swapped before the speed and acceleration fields are refilled, so the
    // refilled values are checked against the limits for this node's motion kind.
    updateValidationStrategies();
    SpeedFieldParser.update(this.speedField, moveNode);
    AccelerationFieldParser.update(this.accelerationField, moveNode);
    this.tcpReferenceComponent.setDomain(moveNode.getTcp());
    // A new feature model is built on every update from the node's current feature reference. Any
    // action event the combo fires as a result is ignored by the feature listener, because
    // updating is still true.
    this.featureSelectComboBox.setModel(new FeatureComboBoxModel(this.installationLookup, this.programReferenceService, moveNode.getFeatureReference(), this.featuresLookup, false, this.programFeatureService));
    // The joint-angle checkbox can only be changed on joint moves. For every motion type, its tick
    // mirrors whether the node's position type is JOINT_ANGLES.
    this.jointAngleCheckBox.setEnabled(moveNode.isJointMove());
    if (moveNode.getPositionType() == PositionType.JOINT_ANGLES) {
      isJointAngles = true;
    } else {
      isJointAngles = false;
    } 
    this.jointAngleCheckBox.setSelected(isJointAngles);
    // The TCP and feature enablement follows from the position type that was just shown.
    setTCPFeatureEnablement();
    this.updating = false;
  }
  
  /**
   * Creates the widgets and their listeners and lays them out. bindComponents and updateCard both
   * depend on the fields assigned here.
   */
  private void initComponents() {
    final TextResource textResource = this.viewContext.getTextResource(TextResource.class);
    WidgetFactory widgetFactory = this.viewContext.createWidgetFactory();
    setLayout(new BorderLayout(0, 5));
    setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);
    this.featureLabel = widgetFactory.createLabel(textResource.Feature());
    this.featureLabel = widgetFactory.createLabel(textResource.Feature());
    this.featureSelectComboBox = widgetFactory.createComboBox(new FeatureIconAndLabelProvider(), new Object[0]);
    this.featureSelectComboBox.setName(FEATURE_COMBOBOX);
    // On commit, the typed speed is parsed into the node and the execution flow is refreshed. If
    // no node is set, nothing happens.
    this.speedField = widgetFactory.createNumberField(new ActionListener() {
          public void actionPerformed(ActionEvent event) {
            MoveNode moveNode = (MoveNode)G5MoveCard.this.getNode();
            if (moveNode == null)
              return; 
            SpeedFieldParser.parse(G5MoveCard.this.speedField, moveNode);
            UpdateExecutionFlowComponent.updateExecutionFlow(moveNode);
          }
        });
    this.speedField.setErrorValidationStrategy(new ValidationStrategy[] { this.speedValidationStrategy });
    this.speedField.setConverter(Units.getMmPerSecondConverter());
    this.speedField.setColumns(6);
    // PositiveNumbers mode is set on the speed, acceleration and blend fields alike.
    this.speedField.setMode(Mode.PositiveNumbers);
    this.speedField.setName(SPEED);
    this.speedField.setUnitWidth(60);
    // These label texts are only initial values. updateCard replaces them with the tool or joint
    // wording to match the node.
    this.speedLabel = new JLabel(textResource.toolSpeed());
    this.accelerationLabel = widgetFactory.createLabel(textResource.toolAcceleration());
    // This works the same way as the speed field, but parses acceleration instead.
    this.accelerationField = widgetFactory.createNumberField(new ActionListener() {
          public void actionPerformed(ActionEvent event) {
            MoveNode moveNode = (MoveNode)G5MoveCard.this.getNode();
            if (moveNode == null)
              return; 
            AccelerationFieldParser.parse(G5MoveCard.this.accelerationField, moveNode);
            UpdateExecutionFlowComponent.updateExecutionFlow(moveNode);
          }
        });
    this.accelerationField.setErrorValidationStrategy(new ValidationStrategy[] { this.accelerationValidationStrategy });
    this.accelerationField.setMode(Mode.PositiveNumbers);
    this.accelerationField.setName(ACCELERATION);
    this.accelerationField.setUnitWidth(60);
    this.processMoveBlendRadiusLabel = widgetFactory.createLabel(textResource.blendWithRadius());
    this.processMoveBlendRadiusTextField = widgetFactory.createNumberField(new ActionListener() {
          public void actionPerformed(ActionEvent event) {
            MoveNode moveNode = (MoveNode)G5MoveCard.this.getNode();
            // An empty blend field is skipped, so clearing the text never writes a radius.
            // Otherwise the text is converted to meters, stored as the node's shared process-move
            // blend radius, and the execution flow is refreshed.
            if (moveNode != null && !G5MoveCard.this.processMoveBlendRadiusTextField.getText().isEmpty()) {
              double blendDistance = Units.convert_to_m(G5MoveCard.this.processMoveBlendRadiusTextField.getText());
              moveNode.setSharedProcessMoveBlendRadius(blendDistance);
              UpdateExecutionFlowComponent.updateExecutionFlow(moveNode);
            } 
          }
        });
    this.processMoveBlendRadiusTextField.setErrorValidationStrategy(new ValidationStrategy[] { this.blendValidationStrategy });
    this.processMoveBlendRadiusTextField.setConverter(Units.getMetersConverter());
    this.processMoveBlendRadiusTextField.setMode(Mode.PositiveNumbers);
    this.processMoveBlendRadiusTextField.setUnitWidth(60);
    this.processMoveBlendRadiusTextField.setName(BLEND_RADIUS);
    // The reset button resets the node to its defaults and then redraws the card; see
    // ResetFieldsAction.
    final JButton resetFields = widgetFactory.createButton(new ResetFieldsAction(textResource));
    resetFields.setName(MoveCard.RESET);
    // This panel is created empty here and filled further down, once addCircleMoveLabel exists.
    final JPanel addCircleMovePanel = createButtonActionPanel();
    // The factory's add-circle-move action is reshaped into an icon-only secondary button before
    // the button is built.
    this.addCircleMove = widgetFactory.createButton(alterIconAndText(this.entityFactory.createAddCircleMoveNodeAction()));
    this.addCircleMove.setName(ADD_CIRCLEMOVE_WAYPOINT_BUTTON);
    // The motion-type combo lists every MotionType value, with the labels coming from the
    // command-names resource.
    this.moveTypeComboBox = widgetFactory.createComboBox(new MotionTypeLabelProvider(LanguagePack.getCommandNamesResource()), MotionDefiningNode.MotionType.values());
    this.moveTypeComboBox.setName(MOTION_TYPE);
    this.jointAngleCheckBox = widgetFactory.createCheckBox(textResource.jointAngles());
    // When ticked, the node's position type becomes JOINT_ANGLES, and when unticked it becomes
    // CARTESIAN_POSE. The TCP and feature widgets are then enabled or disabled to match.
    this.jointAngleCheckBox.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent event) {
            AbstractButton abstractButton = (AbstractButton)event.getSource();
            boolean selected = abstractButton.getModel().isSelected();
            ((MoveNode)G5MoveCard.this.getNode()).setPositionType(selected ? PositionType.JOINT_ANGLES : PositionType.CARTESIAN_POSE);
            G5MoveCard.this.setTCPFeatureEnablement();
          }
        });
    // Builds the main form, which is added with no constraint and so goes into the BorderLayout
    // centre. The order of the chained calls places each widget in the grid, so reordering them
    // moves widgets on screen.
    FormBuilder formBuilder = this.viewContext.createFormBuilder();
    add(formBuilder
        .headerLabel(textResource.Move(), new FormBuilder.PanelConstraints[] { FormBuilder.PanelConstraints.SPAN_5_COLUMNS }).spacer()
        .component(this.moveTypeComboBox, new FormBuilder.PanelConstraints[] { FormBuilder.PanelConstraints.SPAN_3_COLUMNS }).end()
        .description(textResource.commandMove(), new FormBuilder.PanelConstraints[] { FormBuilder.PanelConstraints.SPAN_3_ROWS, FormBuilder.PanelConstraints.SPAN_COLUMNS }).end()
        .component(this.tcpReferenceComponent.asComponent(), new FormBuilder.PanelConstraints[] { FormBuilder.PanelConstraints.SPAN_2_ROWS, FormBuilder.PanelConstraints.SPAN_5_COLUMNS })
        .label(this.speedLabel, new FormBuilder.PanelConstraints[] { FormBuilder.PanelConstraints.SPAN_4_COLUMNS }).end().spacer(5)
        .component(this.speedField, new FormBuilder.PanelConstraints[] { FormBuilder.PanelConstraints.SPAN_3_COLUMNS }).end(2)
        .component(this.featureLabel, new FormBuilder.PanelConstraints[] { FormBuilder.PanelConstraints.SPAN_5_COLUMNS })
        .label(this.accelerationLabel, new FormBuilder.PanelConstraints[] { FormBuilder.PanelConstraints.SPAN_4_COLUMNS }).end()
        .component(this.featureSelectComboBox, new FormBuilder.PanelConstraints[] { FormBuilder.PanelConstraints.SPAN_4_COLUMNS }).spacer()
        .component(this.accelerationField, new FormBuilder.PanelConstraints[] { FormBuilder.PanelConstraints.SPAN_3_COLUMNS }).end(2).spacer(5)
        .label(this.processMoveBlendRadiusLabel, new FormBuilder.PanelConstraints[] { FormBuilder.PanelConstraints.SPAN_4_COLUMNS }).end()
        .component(this.jointAngleCheckBox, new FormBuilder.PanelConstraints[] { FormBuilder.PanelConstraints.SPAN_5_COLUMNS })
        .component(this.processMoveBlendRadiusTextField, new FormBuilder.PanelConstraints[] { FormBuilder.PanelConstraints.SPAN_3_COLUMNS }).end(2).end(2).spacer(5)
        .component(new JPanel(new BorderLayout()) 
          {
            {
              // The reset button sits in its own panel with 15 pixels of empty space above and
              // below it.
              setBorder(new EmptyBorder(15, 0, 15, 0));
              add(resetFields, BorderLayout.CENTER);
            }
          }, new FormBuilder.PanelConstraints[] { FormBuilder.PanelConstraints.SPAN_2_ROWS, FormBuilder.PanelConstraints.BUTTON_ROW, FormBuilder.PanelConstraints.SPAN_3_COLUMNS })
        .end().end().groupColumns(new int[] { 5, 8 }).getPanel());
    // The add-circle-move row is added at SOUTH, below the main form.
    add(this.viewContext.createFormBuilder()
        .component(addCircleMovePanel, new FormBuilder.PanelConstraints[] { FormBuilder.PanelConstraints.SPAN_3_COLUMNS }).getPanel(), BorderLayout.SOUTH);
    this.featureSelectComboBox.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent event) {
            // Programmatic model changes made during updateCard are ignored. Only a
            // GeomFeatureReferenceBase selection is written to the node, so any other item, null
            // included, leaves the node unchanged.
            if (G5MoveCard.this.updating)
              return; 
            Object selectedItem = G5MoveCard.this.featureSelectComboBox.getSelectedItem();
            if (selectedItem instanceof GeomFeatureReferenceBase)
              ((MoveNode)G5MoveCard.this.getNode()).setFeatureReference((GeomFeatureReferenceBase)selectedItem); 
          }
        });
    addCircleMovePanel.add(this.addCircleMove);
    // A three-space label puts a gap between the add button and its caption.
    addCircleMovePanel.add(new JLabel("   "));
    addCircleMovePanel.add(this.addCircleMoveLabel = new JLabel(textResource.addCircleMove()));
    this.moveTypeComboBox.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent event) {
            // The selection is read first, but nothing happens while updating is set or when there
            // is no node. Any tooltip still showing from an earlier rejected change is removed
            // before the new choice is handled.
            Object selectedItem = G5MoveCard.this.moveTypeComboBox.getSelectedItem();
            MoveNode moveNode = (MoveNode)G5MoveCard.this.getNode();
            if (G5MoveCard.this.updating || moveNode == null)
              return; 
            G5MoveCard.this.toolTipBindingRegistration.removeRegistration();
            if (selectedItem instanceof MotionDefiningNode.MotionType) {
              // If the node cannot take the chosen type, the user is shown a message and the combo
              // is set back to the node's current type.
              if (!moveNode.canSetMotionType((MotionDefiningNode.MotionType)selectedItem)) {
                URDialogCreator.showMessageDialog(textResource.CannotConvertToMoveJ());
                G5MoveCard.this.moveTypeComboBox.setSelectedItem(moveNode.getMotionType());
              } else {
                G5MoveCard.this.setMotionType(selectedItem, textResource);
              } 
            } 
          }
        });
  }
  
  /**
   * This handles three cases. Leaving process move while circle-move children exist asks before
   * deleting them. A non-joint type while the node stores joint angles is refused. Any other case
   * sets the type directly.
   */
  private void setMotionType(Object motionType, TextResource textResource) {
    if (motionType != MotionDefiningNode.MotionType.PROCESS_MOVE && isAnyImmediateDescendantCircleMove((MoveNode)getNode())) {
      String explanation = textResource.deleteCircleMove(LanguagePack.getCommandNamesResource().MoveP());
      // On OK, the direct circle-move children are deleted first and then the type is changed. On
      // cancel, the combo is put back to PROCESS_MOVE; because updating is not set, this fires the
      // motion-type listener again with PROCESS_MOVE.
      if (URDialogCreator.confirmMessageDialog(new ConfirmationMessage(textResource.deleteCircleMoveHeader(), explanation, textResource.deleteCircleMoveButton(), this.viewContext.getTextResource(com.ur.i18n.TextResource.class).Cancel())) == DialogReturnValue.OK) {
        deleteCircleMoveDescendants((MoveNode)getNode());
        ((MoveNode)getNode()).setMotionType((MotionDefiningNode.MotionType)motionType);
      } else {
        this.moveTypeComboBox.setSelectedItem(MotionDefiningNode.MotionType.PROCESS_MOVE);
      } 
    } else if (motionType != MotionDefiningNode.MotionType.JOINT_MOVE && ((MoveNode)getNode()).getPositionType() == PositionType.JOINT_ANGLES) {
      this.updating = true;
      this.moveTypeComboBox.setSelectedItem(((MoveNode)getNode()).getMotionType());
      this.updating = false;
      this.toolTipBindingRegistration = this.tooltipFactory.showInformationTooltipCloseAnyClick(this.jointAngleCheckBox, textResource.jointAnglesNotSupported());
    } else {
      ((MoveNode)getNode()).setMotionType((MotionDefiningNode.MotionType)motionType);
    } 
  }
  
  /**
   * The TCP reference, feature label and feature combo are enabled only for CARTESIAN_POSE. Any
   * other position type, such as JOINT_ANGLES, disables all three.
   */
  private void setTCPFeatureEnablement() {
    boolean isPose;
    if (((MoveNode)getNode()).getPositionType() == PositionType.CARTESIAN_POSE) {
      isPose = true;
    } else {
      isPose = false;
    } 
    this.tcpReferenceComponent.asComponent().setEnabled(isPose);
    this.featureLabel.setEnabled(isPose);
    this.featureSelectComboBox.setEnabled(isPose);
  }
  
  /**
   * Matching children are collected into a list first and deleted afterwards, so the deletions do
   * not change the enumeration while it is being walked. Only direct children are checked. The
   * move node is then selected again in the program's selection model.
   */
  private void deleteCircleMoveDescendants(MoveNode moveNode) {
    Enumeration enumeration = moveNode.children();
    ArrayList<AbstractProgramNode> nodesToDelete = new ArrayList<>();
    while (enumeration.hasMoreElements()) {
      AbstractProgramNode abstractProgramNode = (AbstractProgramNode)enumeration.nextElement();
      if (abstractProgramNode instanceof CircleMoveNode)
        nodesToDelete.add(abstractProgramNode); 
    } 
    for (AbstractProgramNode abstractProgramNode : nodesToDelete)
      this.deleteNodeAction.execute(abstractProgramNode); 
    DashBoard.getProgram().getComponent(ProgramSelectionModel.class).setSelected(moveNode);
  }
  
  /**
   * Only the node's direct children are checked, and the method returns true at the first
   * CircleMoveNode it finds. A node with no children gives false.
   */
  private boolean isAnyImmediateDescendantCircleMove(MoveNode moveNode) {
    Enumeration enumeration = moveNode.children();
    while (enumeration.hasMoreElements()) {
      Object child = enumeration.nextElement();
      if (child instanceof CircleMoveNode)
        return true; 
    } 
    return false;
  }
  
  /**
   * Changes the given action in place and returns it: the name is blanked so the button shows only
   * the add icon, and the action is marked as a secondary function.
   */
  private Action alterIconAndText(Action action) {
    action.putValue(Action.NAME, "");
    action.putValue(Action.SMALL_ICON, ImageResource.gtkAdd());
    action.putValue("Function", ActionDefinition.Function.SECONDARY);
    return action;
  }
  
  /**
   * The panel is left-aligned with no gaps and an empty border, so the button and its caption sit
   * flush together.
   */
  private JPanel createButtonActionPanel() {
    JPanel jPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    jPanel.setBorder(BorderFactory.createEmptyBorder());
    return jPanel;
  }
  
  /**
   * Cartesian motion gets the cartesian speed and acceleration limit validators, and any other
   * motion gets the joint limit validators. The blend radius is validated only for process moves.
   */
  private void updateValidationStrategies() {
    MoveNode moveNode = (MoveNode)getNode();
    if (moveNode.isCartesianMotion()) {
      this.speedValidationStrategy.setStrategy(this.validationStrategyProvider.getCartesianJointSpeedLimitValidator());
      this.accelerationValidationStrategy.setStrategy(this.validationStrategyProvider.getCartesianJointAccelerationLimitValidator());
    } else {
      this.speedValidationStrategy.setStrategy(this.validationStrategyProvider.getJointSpeedLimitValidator());
      this.accelerationValidationStrategy.setStrategy(this.validationStrategyProvider.getJointAccelerationLimitValidator());
    } 
    if (moveNode.isProcessMove()) {
      this.blendValidationStrategy.setStrategy(this.validationStrategyProvider.getBlendRadiusValidator());
    } else {
      this.blendValidationStrategy.setStrategy(AutoCorrectionValidator.ALWAYS_VALID);
    } 
  }
  
  /**
   * This is the reset button's action, given the same secondary function marker as the
   * add-circle-move action.
   */
  private class ResetFieldsAction extends AbstractActionDefinition {
    public ResetFieldsAction(TextResource textResource) {
      putValue(Action.NAME, textResource.resetSettings());
      putValue("Function", ActionDefinition.Function.SECONDARY);
    }
    
    /**
     * The node is reset to its defaults, and then the whole card is refreshed so that every
     * widget, validator and visibility rule reflects the new values.
     */
    public void actionPerformed(ActionEvent event) {
      MoveNode moveNode = (MoveNode)G5MoveCard.this.getNode();
      moveNode.resetToDefaults();
      G5MoveCard.this.updateCard();
    }
  }
}
