/*
 * Shows and edits the settings of a stack or destack command node in a Swing card: a
 * stop-condition expression, tool speed and acceleration, item thickness and two sequence check
 * boxes. The constructor builds the widgets and adds one header-and-description panel per command
 * type to a card layout. It then binds number pickers and the thickness validator and attaches
 * help ids. updateCard copies the node's values into the widgets, picks the visible panel from the
 * node type, and rebinds speed and acceleration limits for Cartesian or joint motion. Listeners
 * write edits back through getNode, so the node must be a StackNode, a SpeedValueNode and an
 * AccelerationValueNode at once.
 */
package com.ur.program.wizards.infrastructure;

import com.ur.i18n.CommandNamesResource;
import com.ur.program.internal.ImageResource;
import com.ur.program.internal.TextResource;
import com.ur.swing.BindingRegistration;
import com.ur.swing.CompletedListener;
import com.ur.swing.FormBuilder;
import com.ur.swing.FormBuilder.PanelConstraints;
import com.ur.swing.ViewContext;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberFieldUtils;
import com.ur.swing.units.Units;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.gui.textfield.ExpressionField;

import gui.commandpanels.AccelerationFieldParser;
import gui.commandpanels.SpeedFieldParser;
import gui.commandpanels.wizards.SeekCard;
import gui.program.AccelerationValueNode;
import gui.program.SpeedValueNode;
import gui.program.StackNode;
import gui.program.validation.AccelerationValidationStrategyProvider;
import gui.program.validation.SpeedValidationStrategyProvider;
import gui.tools.LanguagePack;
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
import javax.swing.SwingConstants;

/**
 * Card for the seek step of stacking and destacking; every handler reaches the edited node through
 * getNode inherited from SeekCard and casts it to the type it needs.
 */
public class G5SeekCard extends SeekCard {
  /**
   * Upper bound of the item thickness range check, with 0 as the lower bound; the error text
   * states the range in millimetres.
   */
  private static final double MAXIMUM_THICKNESS = 3000;

  /**
   * Injected expression editor; it must be assigned before initComponents runs, because that
   * method places this same object in the layout.
   */
  private final ExpressionField exprEditorField;
  private final JPanel stackPanel;
  private final JPanel destackPanel;
  /**
   * Layout of changeablePanel, used to switch between the panels registered under the names
   * "stack" and "destack".
   */
  private final CardLayout topPanelLayout;
  private final SpeedValidationStrategyProvider speedValidationStrategyProvider;
  private final AccelerationValidationStrategyProvider accelerationValidationStrategyProvider;
  private final ViewContext viewContext;


  /**
   * Validator bindings that updateCard makes for the speed and acceleration fields, kept so they
   * can be unbound before the limits for the node's current motion kind are bound.
   */
  private List<BindingRegistration> speedAccelerationBindingRegistrations = new ArrayList<BindingRegistration>();


  @Inject
  G5SeekCard(final ViewContext viewContext,
    ImageResource images,
    ExpressionField expEditor,
    SpeedValidationStrategyProvider speedValidationStrategyProvider,
    AccelerationValidationStrategyProvider accelerationValidationStrategyProvider) {
    // viewContext and exprEditorField are set before initComponents because it reads both;
    // initComponents in turn creates changeablePanel, which the lines below fill.
    this.viewContext = viewContext;
    exprEditorField = expEditor;
    initComponents();

    TextResource resources = viewContext.getTextResource(TextResource.class);

    // Header with the Stack command name, a spacer, then the stacking image and description; the
    // destack panel below is built the same way with its own name, image and text.
    FormBuilder stackPanelBuilder =
      viewContext.createFormBuilder()
      .headerLabel(viewContext.getTextResource(CommandNamesResource.class).Stack(), PanelConstraints.SPAN_3_COLUMNS).end()
      .spacer().end(3)
      .description(images.stacking(), resources.stackingDescription(), PanelConstraints.INDENT, PanelConstraints.SPAN_3_COLUMNS, PanelConstraints.SPAN_12_ROWS).end(12);

    stackPanel = stackPanelBuilder.getPanel();
    // The names "stack" and "destack" are the keys updateCard passes to the card layout, so they
    // must match there.
    changeablePanel.add(stackPanel, "stack");

    FormBuilder destackPanelBuilder =
      viewContext.createFormBuilder()
      .headerLabel(viewContext.getTextResource(CommandNamesResource.class).Destack(), PanelConstraints.SPAN_3_COLUMNS).end()
      .spacer().end(3)
      .description(images.destacking(), resources.destackingDescription(), PanelConstraints.INDENT, PanelConstraints.SPAN_3_COLUMNS, PanelConstraints.SPAN_12_ROWS).end(12);

    destackPanel = destackPanelBuilder.getPanel();
    changeablePanel.add(destackPanel, "destack");

    // The cast holds because initComponents gave changeablePanel a CardLayout; the stack panel
    // stays visible until updateCard sees a DESTACK node.
    topPanelLayout = (CardLayout) changeablePanel.getLayout();
    topPanelLayout.show(changeablePanel, "stack");

    // The providers are only read later, by updateCard, when it binds the motion-specific limits.
    this.speedValidationStrategyProvider = speedValidationStrategyProvider;
    this.accelerationValidationStrategyProvider = accelerationValidationStrategyProvider;

    bindNumberPickers();

    assignHelpIds();
  }

  /**
   * Range check from 0 to MAXIMUM_THICKNESS on the thickness text; created in bindNumberPickers
   * and reused by parseThicknessValue to decide whether to store a value.
   */
  private ValidationStrategy thicknessValidator;

  private void bindNumberPickers() {
    // Example: typing 3500 fails this check and 12.5 passes; the message built here is the one the
    // error dialog shows.
    thicknessValidator = ValidationFactory.getRangeValidator(
      0,
      MAXIMUM_THICKNESS,
      viewContext.getTextResource(TextResource.class).valueOutOfRange(0.0, Units.getText().unitMm(), MAXIMUM_THICKNESS));

    // Completing the thickness picker applies the value the same way losing focus does; cancelling
    // does nothing here.
    NumberFieldUtils.bindNumberPicker(itemThicknessField, new CompletedListener() {
      @Override
      public void requestApply() {
        parseThicknessValue();
      }

      @Override
      public void requestCancel() { // Nothing for now
      }
    },
      Mode.PositiveNumbers);
    // Thickness gets one fixed validator bound once, unlike speed and acceleration, whose limits
    // depend on the node's motion and are bound in updateCard.
    NumberFieldUtils.bindErrorValidator(itemThicknessField, thicknessValidator);

    // Speed and acceleration pickers parse into the node through the shared field parsers, the
    // same calls their focus-lost handlers make.
    NumberFieldUtils.bindNumberPicker(speedField, new CompletedListener() {
      @Override
      public void requestApply() {
        SpeedFieldParser.parse(speedField, (SpeedValueNode) getNode());
      }

      @Override
      public void requestCancel() { // Nothing for now
      }
    },
      Mode.PositiveNumbers);

    NumberFieldUtils.bindNumberPicker(accelerationField, new CompletedListener() {
      @Override
      public void requestApply() {
        AccelerationFieldParser.parse(accelerationField, (AccelerationValueNode) getNode());
      }

      @Override
      public void requestCancel() { // Nothing for now
      }
    },
      Mode.PositiveNumbers);
  }

  private void assignHelpIds() {
    // Help ids go on the whole card and separately on each header panel.
    viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_seek");
    viewContext.getHelpIdAssigner().assignHelpId(stackPanel, "gui:command_stack");
    viewContext.getHelpIdAssigner().assignHelpId(destackPanel, "gui:command_destack");
  }

  @Override
  protected void updateCard() {
    // Throws ClassCastException if the card is given a node that is not a StackNode.
    StackNode node = (StackNode) getNode();

    // A type other than STACK or DESTACK leaves whichever panel was shown before.
    if (node.getType() == StackNode.Type.STACK)
      topPanelLayout.show(changeablePanel, "stack");
    else if (node.getType() == StackNode.Type.DESTACK)
      topPanelLayout.show(changeablePanel, "destack");

    exprEditorField.setNodeWithExpression(node);

    // Refreshes the field texts from the node; the "0.000" texts set in initComponents only show
    // until this runs.
    SpeedFieldParser.update(speedField, node);
    AccelerationFieldParser.update(accelerationField, node);

    itemThicknessField.setText(Units.convert_from_m(node.getItemThickness()));

    // setSelected with an unchanged state fires no item event in Swing's default button model, so
    // the check box handlers, which call updateCard, do not loop; a changed state fires once and
    // writes the same value back.
    sequenceActionCheckBox.setSelected(node.getHasBeforeStartSequence());

    sequenceAfterEndCheckBox.setSelected(node.getHasAfterEndSequence());

    // Unbinds the validators bound by earlier calls before new ones are bound, so a switch between
    // Cartesian and joint motion does not keep the other limits on the fields.
    for (BindingRegistration br : speedAccelerationBindingRegistrations) {
      br.removeRegistration();
    }

    // Cartesian motion gets the Cartesian joint limits; any other motion gets the plain joint
    // limits.
    if (node.isCartesianMotion()) {
      speedAccelerationBindingRegistrations.add(NumberFieldUtils.bindErrorValidator(speedField, speedValidationStrategyProvider.getCartesianJointSpeedLimitValidator()));
      speedAccelerationBindingRegistrations.add(NumberFieldUtils.bindErrorValidator(accelerationField, accelerationValidationStrategyProvider.getCartesianJointAccelerationLimitValidator()));
    } else {
      speedAccelerationBindingRegistrations.add(NumberFieldUtils.bindErrorValidator(speedField, speedValidationStrategyProvider.getJointSpeedLimitValidator()));
      speedAccelerationBindingRegistrations.add(NumberFieldUtils.bindErrorValidator(accelerationField, accelerationValidationStrategyProvider.getJointAccelerationLimitValidator()));
    }
  }

  /**
   * Shared by the thickness picker's apply and by focus loss. Valid text is converted to metres
   * and stored on the node; invalid text opens an error dialog with the validator's message,
   * leaves the node's thickness unchanged and keeps the rejected text in the field until
   * updateCard runs.
   */
  private void parseThicknessValue() {
    if (thicknessValidator.isValid(itemThicknessField.getText())) {
      double thickness = Units.convert_to_m(itemThicknessField.getText());
      ((StackNode) getNode()).setItemThickness(thickness);
    } else {
      URDialogCreator.showErrorDialog(LanguagePack.getTextResource().errorParseerror(), thicknessValidator.getErrorMessage(itemThicknessField.getText()), "");
    }
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {

    // Nesting: changeablePanel in the centre holds the card panels; alwaysPresentPanel at the
    // bottom holds the expression field above a row with thickness and sequences on the left and
    // the shared speed and acceleration grid on the right.
    TextResource resources = viewContext.getTextResource(TextResource.class);

    changeablePanel = new JPanel();
    JPanel alwaysPresentPanel = new JPanel();
    JPanel expressionPanel = new JPanel();
    JPanel expressionLabelPanel = new JPanel();
    JLabel expressionLabel = new JLabel();
    JPanel expressionFieldPanel = new JPanel();
    // The injected editor is used directly as the text field, so the listener and sizing below act
    // on exprEditorField itself.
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

    expressionLabel.setText(resources.specifyWhenTheNextStackPositionIsReached());
    expressionLabelPanel.add(expressionLabel);

    expressionPanel.add(expressionLabelPanel, BorderLayout.NORTH);

    expressionFieldPanel.setLayout(new BorderLayout());

    // A JTextField fires its action listeners on Enter, so pressing Enter tells the node its
    // expression text changed.
    expressionTextField.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        ((StackNode)getNode()).textHasChanged();
      }
    });
    expressionTextField.setHorizontalAlignment(SwingConstants.CENTER);
    expressionTextField.setPreferredSize(new Dimension(300, 28));
    expressionFieldPanel.add(expressionTextField, BorderLayout.CENTER);

    expressionPanel.add(expressionFieldPanel, BorderLayout.CENTER);

    alwaysPresentPanel.add(expressionPanel, BorderLayout.NORTH);

    bottomPart.setLayout(new BorderLayout(5, 5));

    // Grid layout: speed on row 1, acceleration on row 2, each with its unit in column 2; the
    // reset button sits on row 3 spanning the label and field columns.
    gridbagPanel.setBorder(BorderFactory.createTitledBorder(resources.sharedParameters()));
    gridbagPanel.setMinimumSize(new Dimension(348, 98));
    gridbagPanel.setLayout(new GridBagLayout());

    speedLabel.setText(resources.toolSpeed());
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridbagPanel.add(speedLabel, gridBagConstraints);

    speedField.setHorizontalAlignment(SwingConstants.TRAILING);
    // Placeholder text until updateCard writes the node's speed.
    speedField.setText("0.000");
    speedField.setPreferredSize(new Dimension(80, 27));
    // Losing focus parses the text into the node, so edits apply without the number picker's
    // completion.
    speedField.addFocusListener(new FocusAdapter() {
      @Override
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

    accelerationLabel.setText(resources.toolAcceleration());
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridbagPanel.add(accelerationLabel, gridBagConstraints);

    accelerationField.setHorizontalAlignment(SwingConstants.TRAILING);
    accelerationField.setText("0.000");
    accelerationField.setPreferredSize(new Dimension(80, 27));
    accelerationField.addFocusListener(new FocusAdapter() {
      @Override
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

    resetToDefaultsButton.setText(resources.resetToDefaults());
    // Reset restores the node's defaults and then refreshes the whole card.
    resetToDefaultsButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        resetToDefaultsButtonActionPerformed();
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(10, 0, 0, 0);
    gridbagPanel.add(resetToDefaultsButton, gridBagConstraints);

    bottomPart.add(gridbagPanel, BorderLayout.EAST);

    thicknessAndSequencePanel.setLayout(new BorderLayout());

    // The thickness field is entered in millimetres, as its unit label shows, while the node
    // stores metres.
    itemThicknessPanel.setBorder(BorderFactory.createTitledBorder(resources.itemThikness()));
    itemThicknessField.setHorizontalAlignment(SwingConstants.TRAILING);
    itemThicknessField.setText("0.000");
    itemThicknessField.setPreferredSize(new Dimension(80, 28));
    // Focus loss runs the same validation and parse as picker completion.
    itemThicknessField.addFocusListener(new FocusAdapter() {
      @Override
      public void focusLost(FocusEvent evt) {
        itemThicknessFieldFocusLost();
      }
    });
    itemThicknessPanel.add(itemThicknessField);

    itemThicknessUnit.setText(Units.getText().unitMm());
    itemThicknessPanel.add(itemThicknessUnit);

    thicknessAndSequencePanel.add(itemThicknessPanel, BorderLayout.CENTER);

    // The two sequence check boxes stack vertically beneath the thickness box.
    sequencePanel.setLayout(new BoxLayout(sequencePanel, BoxLayout.PAGE_AXIS));

    sequenceActionCheckBox.setText(resources.sequenceBeforeStart());
    // State changes go straight to the node; see the handler methods below.
    sequenceActionCheckBox.addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent evt) {
        sequenceActionCheckBoxItemStateChanged(evt);
      }
    });
    sequencePanel.add(sequenceActionCheckBox);

    sequenceAfterEndCheckBox.setText(resources.sequenceAfterEnd());
    sequenceAfterEndCheckBox.addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent evt) {
        sequenceAfterEndCheckBoxItemStateChanged(evt);
      }
    });
    sequencePanel.add(sequenceAfterEndCheckBox);

    thicknessAndSequencePanel.add(sequencePanel, BorderLayout.SOUTH);

    bottomPart.add(thicknessAndSequencePanel, BorderLayout.CENTER);

    alwaysPresentPanel.add(bottomPart, BorderLayout.CENTER);

    add(alwaysPresentPanel, BorderLayout.SOUTH);
  }

  /**
   * The node is reset first, then updateCard redraws every field and rebinds validators from the
   * new values.
   */
  private void resetToDefaultsButtonActionPerformed() {
    ((StackNode) getNode()).resetToDefaults();
    updateCard();
  }

  private void itemThicknessFieldFocusLost() {
    // Fires on every focus loss, so invalid text shows the error dialog again each time the field
    // loses focus.
    parseThicknessValue();
  }

  /**
   * Stores the new check box state on the node, then calls updateCard so all widgets reflect the
   * node again.
   */
  private void sequenceActionCheckBoxItemStateChanged(ItemEvent evt) {
    ((StackNode) getNode()).setHasBeforeStartSequence(evt.getStateChange() == ItemEvent.SELECTED);
    updateCard();
  }

  private void speedFieldFocusLost() {
    // Parsing goes through the same parser as the picker, so both entry paths update the node
    // identically.
    SpeedFieldParser.parse(speedField, (SpeedValueNode) getNode());
  }

  private void accelerationFieldFocusLost() {
    AccelerationFieldParser.parse(accelerationField, (AccelerationValueNode) getNode());
  }

  /**
   * Mirrors the before-start handler for the after-end sequence flag.
   */
  private void sequenceAfterEndCheckBoxItemStateChanged(ItemEvent evt) {
    ((StackNode) getNode()).setHasAfterEndSequence(evt.getStateChange() == ItemEvent.SELECTED);
    updateCard();
  }


  /**
   * Widgets created in initComponents and read by the handlers and updateCard; not final because
   * they are assigned in that method rather than directly in the constructor.
   */
  private JPanel changeablePanel;
  private JTextField accelerationField;
  private JTextField itemThicknessField;
  private JCheckBox sequenceActionCheckBox;
  private JCheckBox sequenceAfterEndCheckBox;
  private JTextField speedField;

}
