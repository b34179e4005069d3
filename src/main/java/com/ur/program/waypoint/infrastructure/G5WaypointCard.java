/*
 * A Swing card that edits one waypoint node. It shows a header, a type selector whose flippable
 * panel holds the fixed, relative or variable editor, a choice between stopping and blending with
 * a radius field, an advanced options panel, and contributed panels at the bottom. The constructor
 * builds the widgets first and then registers the three type panels. updateCard queues at most one
 * pending refresh, and that refresh copies the node's type, blend choice and radius into the
 * widgets. The radio buttons and the combo box write user choices back to the node.
 */
package com.ur.program.waypoint.infrastructure;

import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_10_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_3_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_4_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_7_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_8_ROWS;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.ProgramNodeCardContribution;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.viewfacade.naming.NamingService;
import com.ur.program.internal.TextResource;
import com.ur.swing.FlipManager;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.Units;
import com.ur.util.logging.Log;
import com.ur.util.logging.LogTime;
import com.ur.util.swing.HTML;

import gui.commandpanels.WaypointCard;
import gui.program.MotionDefiningNode;
import gui.program.UpdateExecutionFlowComponent;
import gui.program.position.WaypointNode;
import gui.program.validation.WaypointNodeValidationStrategyProvider;
import gui.tools.dialogs.CardLayoutUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

public class G5WaypointCard extends WaypointCard
{
  static final Dimension ROBOT_3D_IMAGE_SIZE = new Dimension(180, 180);
  /**
   * Evaluates to "blendRadius.G5WaypointCard", the component name given to the radius field.
   */
  public static final String BLEND_RADIUS = "blendRadius." + G5WaypointCard.class.getSimpleName();

  //Component and card names
  public static final String WAYPOINT_CARD = "WaypointCard";
  public static final String RENAME_WAYPOINT = "GeomCardRenameWaypointButton";
  public static final String WAYPOINT_HEADER = "Waypoint_header";
  public static final String VARIABLE_HEADER = "VARIABLE_HEADER";

  //Indent that lines the blend radius field up with the radio button text
  public static final int RADIO_BUTTON_ICON_WIDTH = 36;
  private final NamingService namingService;
  private final G5AdvancedPositionOptionsPanel advancedPositionOptionsPanel;
  private final WaypointNodeValidationStrategyProvider validationStrategyProvider;

  //Form fields
  private NumberField blendRadiusField;
  private JRadioButton stopRadioButton;
  private JRadioButton blendRadioButton;
  private JComboBox waypointTypeComboBox;
  private FlippablePanel waypointTypePanel;
  private JPanel headerPanel;

  /**
   * True while no deferred refresh is queued. updateCard clears it, and the queued runnable sets
   * it again.
   */
  private boolean needToUpdate = true;

  @Inject
  G5WaypointCard(
    final NamingService namingService,
    final ViewContext viewContext,
    final WaypointNodeValidationStrategyProvider validationStrategyProvider,
    final G5AdvancedPositionOptionsPanel advancedPositionOptionsPanel,
    G5WaypointFixedTypePanel fixedTypePanel,
    G5WaypointRelativeTypePanel relativeTypePanel,
    WaypointVariableTypePanel variableTypePanel,
    Set<ProgramNodeCardContribution> programNodeCardContributions)
  {
    super(viewContext, programNodeCardContributions);
    this.namingService = namingService;
    this.advancedPositionOptionsPanel = advancedPositionOptionsPanel;
    this.validationStrategyProvider = validationStrategyProvider;

    // Must exist before initComponents, because the form builder places this panel in the layout.
    waypointTypePanel = new FlippablePanel();
    initComponents();
    assignHelpIds();

    // Registered after the form is built. updatePositionType later picks among these three by
    // their class.
    waypointTypePanel.addCardPanel(fixedTypePanel);
    waypointTypePanel.addCardPanel(variableTypePanel);
    waypointTypePanel.addCardPanel(relativeTypePanel);

    waypointTypePanel.setCardParent(this);

    waypointTypeComboBox.setName(SELECT_WAYPOINT_TYPE);

    setName(WAYPOINT_CARD);
  }

  @Override
  public void setFlipManager(FlipManager flipManager)
  {
    super.setFlipManager(flipManager);
    // The advanced options panel gets the same flip manager as the card.
    advancedPositionOptionsPanel.setFlipManager(flipManager);
  }

  /**
   * Calls in a burst collapse into one refresh. If three calls arrive before the event queue runs,
   * the first queues the runnable, the other two return at the flag check, and updateLater runs
   * once.
   */
  protected void updateCard()
  {
    //Skip updating when the node has no motion defining node
    if(getNode().getMotionDefiningNode() == null) {
      return;
    }
    if(!needToUpdate) {
      return;
    }

    // Defer updating to next update cycle
    needToUpdate = false;
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        // The flag is reset before updateLater runs. Any updateCard call made from this point on
        // schedules a new refresh instead of being dropped.
        needToUpdate = true;
        updateLater();
      }
    });
  }

  private void updateLater()
  {
    LogTime.startLog("update_waypoint_card");
    final WaypointNode node = getNode();

    //Form fields initialization
    blendRadiusField.setEnabled(blendRadioButton.isSelected());
    blendRadiusField.setErrorValidationStrategy(validationStrategyProvider.getBlendRadiusValidator(node));
    // For example, if two entities share the node's name and the type is FIXED, the combo box is
    // disabled. If the type is VARIABLE, it stays enabled.
    waypointTypeComboBox.setEnabled(namingService.getEntitiesWithName(getNode().getName()).size() <= 1 ||
        getNode().getPositionNodeType() == PositionNodeType.VARIABLE);  //Type can't be changed while other entities share the name, unless it is a variable
    // The node is handed over here, which is why the enter call below passes null.
    advancedPositionOptionsPanel.setPositionNode(node);

    // Order matters: the right type card must be active before getCurrentCard().enter(node) is
    // called on it. Blend fields come last because they depend on the node's motion defining node.
    updatePositionType();
    waypointTypePanel.getCurrentCard().enter(node);
    advancedPositionOptionsPanel.enter(null);
    updateBlendFields();
    LogTime.stopLog("update_waypoint_card");
  }

  @Override
  public Object exit()
  {
    // Leaves the active type panel before the card itself exits.
    waypointTypePanel.exitActiveChild();
    return super.exit();
  }

  private void updatePositionType()
  {
    final WaypointNode node = getNode();
    final PositionNodeType positionType = node.getPositionNodeType();

    // The previous type panel is exited before another is switched in, so two panels are never
    // entered at once.
    waypointTypePanel.exitActiveChild();

    CardLayoutUtil.flipToCard(headerPanel, positionType == PositionNodeType.VARIABLE ? VARIABLE_HEADER : WAYPOINT_HEADER);

    switch (positionType)
    {
      // UNDEFINED shares the fixed editor, but the combo box still shows the node's actual type.
      case FIXED:
      case UNDEFINED:
        waypointTypeComboBox.setSelectedItem(positionType);
        waypointTypePanel.switchTo(G5WaypointFixedTypePanel.class, node);
        break;
      case RELATIVE:
        waypointTypeComboBox.setSelectedItem(positionType);
        waypointTypePanel.switchTo(G5WaypointRelativeTypePanel.class, node);
        break;
      case VARIABLE:
        waypointTypeComboBox.setSelectedItem(positionType);
        waypointTypePanel.switchTo(WaypointVariableTypePanel.class, node);
        break;
      default:
        // Unknown types are only logged. The combo box and type panel stay as they were.
        Log.error("Unhandled positionType: " + positionType);
    }
  }

  private void updateBlendFields()
  {
    final WaypointNode node = getNode();
    final TextResource text = viewContext.getTextResource(TextResource.class);

    // The two buttons mirror one flag. Stop is selected exactly when the shared blend parameter is
    // used, and the radius field is editable only when blending.
    stopRadioButton.setSelected(node.isUseSharedBlendParameter());
    blendRadioButton.setSelected(!node.isUseSharedBlendParameter());
    blendRadiusField.setText(Units.convert_from_m(node.getBlendRadius()));
    blendRadiusField.setEnabled(blendRadioButton.isSelected());

    // The stop option's label depends on the motion type: PROCESS_MOVE nodes get the shared
    // process blend text, and all other motions get the stop text.
    final MotionDefiningNode.MotionType motionType = node.getMotionDefiningNode().getMotionType();
    if(motionType != MotionDefiningNode.MotionType.PROCESS_MOVE) {
      stopRadioButton.setText(text.stopAtThisPoint());
    }
    else {
      //Process moves use the shared process blend radius instead of stopping
      stopRadioButton.setText(text.useSharedProcessBlendRadius());
    }
    //Refresh the execution flow display
    UpdateExecutionFlowComponent.updateExecutionFlow(getNode());
  }

  /**
   * The annotation comes from the undo/redo package and marks the setter calls below as one
   * compound program change.
   */
  @CompoundProgramChange
  private void updateStopPointChoice()
  {
    final WaypointNode node = getNode();
    // Stop sets both the stop point and the shared blend flag to true, and blend sets both to
    // false. The button group allows at most one of these branches to apply.
    if(stopRadioButton.isSelected()) {
      node.setStopPoint(true);
      node.setUseSharedBlendParameter(true);
    }
    if(blendRadioButton.isSelected()) {
      node.setStopPoint(false);
      node.setUseSharedBlendParameter(false);
    }
    // Re-reads the node so the labels and the field's enabled state match the new choice.
    updateBlendFields();
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  private void initComponents()
  {
    final TextResource text = viewContext.getTextResource(TextResource.class);
    final WidgetFactory widgetFactory = viewContext.createWidgetFactory();

    final ButtonGroup stopOrBlendButtonGroup = new ButtonGroup();

    //Form fields initialization
    blendRadiusField = widgetFactory.createNumberField(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        parseBlendValue(blendRadiusField);
      }
    });
    // Values are entered in millimetres, and only positive numbers are accepted. The "#.#" format
    // keeps one decimal: 12.34 is shown as "12.3".
    blendRadiusField.setUnit(Units.getText().unitMm());
    blendRadiusField.setMode(Mode.PositiveNumbers);
    blendRadiusField.setName(BLEND_RADIUS);
    blendRadiusField.setFormat(new DecimalFormat("#.#"));

    stopRadioButton = new JRadioButton(text.stopAtThisPoint());
    blendRadioButton = new JRadioButton(text.blendWithRadius());
    final Box blendBox = Box.createHorizontalBox();
    blendBox.add(Box.createHorizontalStrut(RADIO_BUTTON_ICON_WIDTH));
    blendBox.add(blendRadiusField);

    waypointTypeComboBox = widgetFactory.createComboBox();
    // The renderer turns each PositionNodeType item into display text. The model supplies the
    // selectable types.
    waypointTypeComboBox.setRenderer(new PositionTypeCellRenderer(text));
    waypointTypeComboBox.setModel(new PositionTypeModel());
    waypointTypeComboBox.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        waypointTypeComboBoxActionPerformed();
      }
    });

    initHeaderPanel();

    // The header and type selector share the first row, with the type panel beneath. After a
    // separator, the stop and blend buttons sit beside the advanced options panel, and the
    // indented radius box sits under the blend button.
    final JPanel panel = viewContext.createFormBuilder()
      .component(headerPanel, SPAN_4_COLUMNS)
      .spacer()
      .component(waypointTypeComboBox, SPAN_2_COLUMNS).end()
      .component(waypointTypePanel, SPAN_7_COLUMNS, SPAN_10_ROWS).end(11)
      .component(widgetFactory.createSeparator(G5LookAndFeel.BETWEEN_CARD_COLOR), SPAN_7_COLUMNS).end()
      .component(stopRadioButton, SPAN_3_COLUMNS)
      .component(advancedPositionOptionsPanel, SPAN_4_COLUMNS, SPAN_8_ROWS).end()
      .component(blendRadioButton, SPAN_3_COLUMNS).end()
      .component(blendBox, SPAN_2_COLUMNS).end(7)
      .getPanel();

    //Panel holding the card contributions
    final JPanel dseSpeedPanel = viewContext.createFormBuilder()
      .component(addContributions(), SPAN_3_COLUMNS, SPAN_2_ROWS).end(2)
      .getPanel();

    // Both buttons share one group, so selecting one deselects the other. Either button's action
    // triggers updateStopPointChoice.
    stopOrBlendButtonGroup.add(stopRadioButton);
    stopRadioButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        updateStopPointChoice();
      }
    });

    stopOrBlendButtonGroup.add(blendRadioButton);
    blendRadioButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        updateStopPointChoice();
      }
    });

    // The main form fills the centre, and the contributions panel sits along the bottom edge.
    setLayout(new BorderLayout(0, 0));
    add(panel, BorderLayout.CENTER);
    add(dseSpeedPanel, BorderLayout.SOUTH);
  }

  /**
   * Builds two headers with the same Waypoint text: a styled header label for normal waypoints and
   * an HTML h1 label for variable ones. A card layout holds both, and updatePositionType flips
   * between them.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  private void initHeaderPanel()
  {
    final CommandNamesResource commandText = viewContext.getTextResource(CommandNamesResource.class);

    final JPanel waypointHeader = viewContext.createFormBuilder()
        .headerLabel(commandText.Waypoint(), SPAN_4_COLUMNS).getRow();

    final JPanel variableHeader = viewContext.createFormBuilder()
            .label(HTML.html(HTML.h1(commandText.Waypoint())), SPAN_4_COLUMNS).getRow();

    headerPanel = new JPanel(new CardLayout());
    headerPanel.add(waypointHeader, WAYPOINT_HEADER);
    headerPanel.add(variableHeader, VARIABLE_HEADER);

    // Starts on the normal header until the first refresh picks the right one.
    CardLayoutUtil.flipToCard(headerPanel, WAYPOINT_HEADER);
  }

  @CompoundProgramChange
  private void waypointTypeComboBoxActionPerformed()
  {
    PositionNodeType newPositionType = (PositionNodeType) waypointTypeComboBox.getSelectedItem();
    // When updatePositionType sets the combo box to the node's current type, the action fires with
    // an equal value, so the node is not written.
    if(newPositionType != getNode().getPositionNodeType()) {
      getNode().setPositionNodeType(newPositionType);
    }
  }

  private void assignHelpIds()
  {
    // Links the whole card to the waypoint command help topic.
    viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_waypoint");
  }
}
