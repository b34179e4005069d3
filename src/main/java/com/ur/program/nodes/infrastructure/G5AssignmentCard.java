/*
 * Shows and edits an assignment node: the variable it writes to, and whether the value comes from
 * an expression or from the operator at run time. The constructor builds all widgets first and
 * then wires the rename picker and validator, which need those widgets to exist. updateCard copies
 * the node's state into the widgets. The listeners write each user change straight back to the
 * node cast from getNode(). Two CardLayout panels swap their content by value source, and the
 * source combo box's index order must match the switch statements that read and write it.
 */
package com.ur.program.nodes.infrastructure;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.program.internal.TextResource;
import com.ur.resources.ImageResource;
import com.ur.swing.ComboBox;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.FormBuilder;
import com.ur.swing.InputField;
import com.ur.swing.TextProvider;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.CollectionUtils;
import com.ur.util.Conjunction;
import com.ur.util.Predicate;
import com.ur.util.swing.HTML;
import com.ur.view.gui.textfield.ExpressionField;
import com.ur.view.gui.textfield.ExpressionNodeProperty;
import com.ur.view.naming.UniqueByName;
import com.ur.view.variables.InstallationVariableReference;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.domain.VariableLookupService;

import gui.commandpanels.AssignmentCard;
import gui.controllerinterface.AssignmentExpressionValidatorImpl;
import gui.polyscope.setup.treenodes.geom.GeomPoseNodeContributed;
import gui.program.AssignmentNode;
import gui.program.AssignmentNode.OperatorValueType;
import gui.program.AssignmentNode.ValueSource;
import gui.program.EntityFactory;
import gui.program.services.GeomFeatureVariable;
import gui.program.validation.AssignmentNodeValidationStrategyProvider;
import gui.swing.renderers.VariableComboBoxModel;
import gui.swing.renderers.VariableRenderingStrategy;

import java.awt.CardLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class G5AssignmentCard extends AssignmentCard {

  private final EntityFactory entityFactory;
  private final ExpressionField expressionEditor;
  private final VariableLookupService lookupService;
  private final TextResource textResource;
  private ViewContext viewContext;
  /**
   * Maps each OperatorValueType to its radio button, so updateCard can select the button that
   * matches the type stored on the node.
   */
  private EnumButtonGroup<OperatorValueType> requestType = new EnumButtonGroup<>(OperatorValueType.class);
  
  // Swing components on Card
  private JLabel explanationLabel;
  /**
   * Used only on the "messageCard" card; its text reaches the node only when the field fires an
   * action event, not on each keystroke.
   */
  private InputField operatorMessageTextField;
  /**
   * Holds the "expression" and "operator" cards under a CardLayout; updateCard picks the card by
   * name, so the names must match those given at add time.
   */
  private JPanel optionsSwitchablePanel;
  private JButton renameVariableButton;
  /**
   * Index 0 means expression and index 1 means operator; this order comes from
   * getAssignmentTypesComboBoxModel and is relied on by updateCard and
   * sourceComboBoxActionPerformed.
   */
  private javax.swing.JComboBox sourceComboBox;
  /**
   * Holds the "emptyCard" and "messageCard" cards; the message field is shown only in operator
   * mode.
   */
  private JPanel theRestPanel;
  private JComboBox variableSelectorComboBox;
  
  @Inject
  G5AssignmentCard(ViewContext viewContext
    , ExpressionField expressionEditor
    , EntityFactory entityFactory
    , VariableLookupService lookupService
    , AssignmentNodeValidationStrategyProvider assignmentNodeValidationStrategyProvider)
  {
    this.viewContext = viewContext;
    this.expressionEditor = expressionEditor;
    // The validator is installed on the shared editor before any node is attached through
    // setNodeWithExpression.
    this.expressionEditor.setExpressionValidator(new AssignmentExpressionValidatorImpl());
    this.entityFactory = entityFactory;
    this.lookupService = lookupService;
    // Must be set before initComponents, which reads its label texts from textResource.
    textResource = viewContext.getTextResource(TextResource.class);
    // Order matters: bindComponents dereferences renameVariableButton and
    // variableSelectorComboBox, which stay null until initComponents has created them.
    initComponents();
    bindComponents(assignmentNodeValidationStrategyProvider);
    viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_assignment");
  }

  /**
   * Returns the InputField typed as JTextField, so callers can reach the operator message text.
   */
  public JTextField getOperatorMessageField() {
    return operatorMessageTextField;
  }

  private void bindComponents(AssignmentNodeValidationStrategyProvider assignmentValidationProvider) {
    ComboBoxRenderer.bindRenderer(variableSelectorComboBox, new VariableRenderingStrategy());
    TextProvider variableNameProvider = createVariableNameProvider();
    // The rename picker reads the current name through this holder; a confirmed rename is written
    // to the node and then updateCard rebuilds the variable list so the combo box shows the new
    // name.
    TextHolder provider = new TextHolder() {
      @Override public String getText() {
        return ((AssignmentNode) getNode()).getVariableName();
      }

      @Override public void setText(String text) {
        ((AssignmentNode) getNode()).setVariableName(text);
        G5AssignmentCard.this.updateCard();
      }
    };
    // Validation of the proposed name is delegated to the provider, scoped to Variable entities,
    // with the current name supplied by variableNameProvider.
    ValidationStrategy variableNameValidator = assignmentValidationProvider
      .getVariableNameValidator(variableNameProvider, Variable.class);
    TextFieldUtils.bindTextPicker(renameVariableButton, provider, variableNameValidator);
    expressionEditor.setName(EXPRESSION_FIELD);
    renameVariableButton.setName(RENAME_VARIABLE);
    variableSelectorComboBox.setName(VARIABLE_SELECTOR);
    renameVariableButton.setName(RENAME_VARIABLE);
  }

  /**
   * Returns an empty string when no node is attached, so the validator can run before a node is
   * set; the holder in bindComponents has no such guard.
   */
  private TextProvider createVariableNameProvider() {
    return new TextProvider() {
      @Override public String getText() {
        return getNode() != null ? ((AssignmentNode) getNode()).getVariableName() : "";
      }
    };
  }

  /**
   * Assumes getNode() is an AssignmentNode that is already set. A value source other than
   * EXPRESSION or OPERATOR leaves the combo box selection as it was.
   */
  protected void updateCard() {
    expressionEditor.setNodeWithExpression((ExpressionNodeProperty) getNode());
    makeVariableSelectorComboBoxModel();
    switch (((AssignmentNode) getNode()).getValueSource()) {
    case EXPRESSION:
      sourceComboBox.setSelectedIndex(0);
      break;
    case OPERATOR:
      sourceComboBox.setSelectedIndex(1);
      break;
    }
    CardLayout optionsLayout = (CardLayout) optionsSwitchablePanel.getLayout();
    CardLayout theRestLayout = (CardLayout) theRestPanel.getLayout();
    // Example: for EXPRESSION the explanation is commandAssignment, the options card is
    // "expression" and the bottom card is empty. Every other source shows the operator card and
    // loads the node's message into the field.
    if (((AssignmentNode) getNode()).getValueSource() == ValueSource.EXPRESSION) {
      explanationLabel.setText(textResource.commandAssignment());
      optionsLayout.show(optionsSwitchablePanel, "expression");
      theRestLayout.show(theRestPanel, "emptyCard");
    } else {
      explanationLabel.setText(textResource.commandAssignmentOperator());
      optionsLayout.show(optionsSwitchablePanel, "operator");
      theRestLayout.show(theRestPanel, "messageCard");
      operatorMessageTextField.setText(((AssignmentNode) getNode()).getAssignmentOperatorMessage());
      // Selects a button only when the node's type has one registered; otherwise the previous
      // radio selection stays as it is.
      if (requestType.hasReference(((AssignmentNode) getNode()).getOperatorValueType())) {
        requestType.select(((AssignmentNode) getNode()).getOperatorValueType());
      }
    }
  }

  /**
   * Placeholder only; makeVariableSelectorComboBoxModel replaces this empty model on every
   * updateCard.
   */
  private DefaultComboBoxModel getVariablesComboBoxModel() {
    return new DefaultComboBoxModel();
  }

  /**
   * Adding order fixes the index mapping: Expression is index 0 and MachineOperator is index 1.
   */
  private DefaultComboBoxModel getAssignmentTypesComboBoxModel() {
    DefaultComboBoxModel dcbm = new DefaultComboBoxModel();
    dcbm.addElement(viewContext.getTextResource(CommandNamesResource.class).Expression());
    dcbm.addElement(viewContext.getTextResource(TextResource.class).MachineOperator());
    return dcbm;
  }

  /**
   * Builds a fresh model each time from all named entities. The create-new entry always comes
   * first, followed by the entities that pass both UniqueByName and the Variable type check.
   */
  private void makeVariableSelectorComboBoxModel() {
    Collection<NamedEntity> variables = lookupService.getAllNamedEntities();
    VariableComboBoxModel comboBoxModel = new VariableComboBoxModel();
    comboBoxModel.addElement(CREATE_NEW_VARIABLE_STRING);
    comboBoxModel.addVariables(CollectionUtils.filter(variables, new Conjunction<NamedEntity>(new UniqueByName(), new Predicate.ByType<>(Variable.class))));
    // With no variable on the node, index 0 is the create-new entry.
    if (((AssignmentNode) getNode()).getVariable() == null) {
      // If no variable was set on the node, select 'Create new variable' as the
      // default selection.
      comboBoxModel.setSelectedItem(comboBoxModel.getElementAt(0));
    } else {
      comboBoxModel.selectVariable(((AssignmentNode) getNode()).getVariable());
    }
    variableSelectorComboBox.setModel(comboBoxModel);
    // The rename button follows the item that ends up selected; the create-new entry counts as
    // renamable under isRenamable's rules.
    renameVariableButton.setEnabled(isRenamable(comboBoxModel.getSelectedItem()));
  }
  
  private void initComponents()
  {
    Font valueFont = viewContext.getFontFactory().getRelativeFont(URFontFactory.Style.BOLD);

    sourceComboBox = new javax.swing.JComboBox();
    explanationLabel = new javax.swing.JLabel();
    renameVariableButton = new javax.swing.JButton();
    variableSelectorComboBox = new ComboBox();
    optionsSwitchablePanel = new javax.swing.JPanel();
    JRadioButton requestBoolean = new javax.swing.JRadioButton();
    JRadioButton requestWholeNumber = new javax.swing.JRadioButton();
    JRadioButton requestDecimalNumber = new javax.swing.JRadioButton();
    JRadioButton requestString = new javax.swing.JRadioButton();
    theRestPanel = new javax.swing.JPanel();
    
    // this is the sourceComboBox panel
    JLabel sourceLabel = new JLabel(textResource.assignmentValuefrom());
    sourceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    sourceComboBox.setModel(getAssignmentTypesComboBoxModel());
    // Changing the source stores it on the node and redraws the card through
    // sourceComboBoxActionPerformed.
    sourceComboBox.addActionListener(new java.awt.event.ActionListener() {
      @Override public void actionPerformed(java.awt.event.ActionEvent evt) {
        sourceComboBoxActionPerformed();
      }
    });
 
    JPanel typeSelectorPanel= viewContext.createFormBuilder()
      .label(sourceLabel)
      .component(sourceComboBox, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
      .getRow();
    
    // END this is the sourceComboBox panel

    explanationLabel.setVerticalAlignment(SwingConstants.TOP);

    renameVariableButton.setIcon(ImageResource.rename());

    variableSelectorComboBox.setModel(getVariablesComboBoxModel());
    variableSelectorComboBox.addActionListener(new java.awt.event.ActionListener() {
      @Override public void actionPerformed(java.awt.event.ActionEvent evt) {
        variableSelectorComboBoxActionPerformed();
      }
    });

    // this is the expressionEditor+label panel 
    JLabel expressionLabel = new JLabel(textResource.Expression());
    expressionLabel.setFont(valueFont);
    // Tells the node its expression text changed each time the editor fires an action.
    expressionEditor.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        ((AssignmentNode) getNode()).textHasChanged();
      }
    });
    expressionEditor.setHorizontalAlignment(JTextField.CENTER);

    JPanel expressionPanel = viewContext.createFormBuilder()
      .label(expressionLabel, FormBuilder.PanelConstraints.SPAN_8_COLUMNS)
      .end()
      .component(expressionEditor, FormBuilder.PanelConstraints.SPAN_8_COLUMNS)
      .end()
      .getRow();
    // END this is the expressionEditor panel 

    // this is the valueOperatorSelectPanel
    requestBoolean.setText(textResource.assignmentOperatorYesOrNo());
    // Each radio button writes its own OperatorValueType to the node as soon as it is chosen.
    requestBoolean.addActionListener(new ActionListener() {
      @Override public void actionPerformed(java.awt.event.ActionEvent evt) {
        ((AssignmentNode) getNode()).setOperatorValueType(OperatorValueType.BOOLEAN);
      }
    });

    requestWholeNumber.setText(textResource.assignmentOperatorAWholeNumber());
    requestWholeNumber.addActionListener(new ActionListener() {
      @Override public void actionPerformed(java.awt.event.ActionEvent evt) {
        ((AssignmentNode) getNode()).setOperatorValueType(OperatorValueType.INTEGER);
      }
    });

    requestDecimalNumber.setText(textResource.assignmentOperatorADecimalNumber());
    requestDecimalNumber.addActionListener(new ActionListener() {
      @Override public void actionPerformed(java.awt.event.ActionEvent evt) {
        ((AssignmentNode) getNode()).setOperatorValueType(OperatorValueType.FLOAT);
      }
    });

    requestString.setText(textResource.assignmentOperatorATextString());
    requestString.addActionListener(new ActionListener() {
      @Override public void actionPerformed(java.awt.event.ActionEvent evt) {
        ((AssignmentNode) getNode()).setOperatorValueType(OperatorValueType.STRING);
      }
    });
    
    // Registration lets requestType select a button by type and answer hasReference in updateCard.
    requestType.add(OperatorValueType.BOOLEAN, requestBoolean);
    requestType.add(OperatorValueType.FLOAT, requestDecimalNumber);
    requestType.add(OperatorValueType.INTEGER, requestWholeNumber);
    requestType.add(OperatorValueType.STRING, requestString);

    // @formatter:off
    JPanel valueOperatorSelectPanel = viewContext.createFormBuilder()
      .label(HTML.fontBold(textResource.assignmentOperatorRequestTheOperatorFor()), FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
      .end()
      .component(requestBoolean, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
      .end()
      .component(requestWholeNumber, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
      .end()
      .component(requestDecimalNumber, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
      .end()
      .component(requestString, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
      .end()
      .getRow();
// @formatter:on
    // END this is the valueOperatorSelectPanel

    optionsSwitchablePanel.setLayout(new java.awt.CardLayout());

    optionsSwitchablePanel.setBorder(BorderFactory.createEmptyBorder());

    // The card names "expression" and "operator" are the keys updateCard passes to
    // CardLayout.show.
    optionsSwitchablePanel.add(expressionPanel, "expression");

    optionsSwitchablePanel.add(valueOperatorSelectPanel, "operator");

    // this is the operatorMessageTextField panel

    operatorMessageTextField = new InputField();
    // The field cannot take keyboard focus.
    operatorMessageTextField.setFocusable(false);
    operatorMessageTextField.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        final String text = operatorMessageTextField.getText();
        ((AssignmentNode) getNode()).setAssignmentOperatorMessage(text);
      }
    });
    JPanel messageCardPanel = viewContext.createFormBuilder()
      .label(textResource.assignmentOperatorOperatorMessage(), FormBuilder.PanelConstraints.SPAN_8_COLUMNS)
      .end()
      .component(operatorMessageTextField, FormBuilder.PanelConstraints.SPAN_8_COLUMNS)
      .end()
      .getRow();
    // END operatorMessageTextField panel

    // add cards to theRestPanel
    theRestPanel.setLayout(new java.awt.CardLayout());
    // A blank panel stands in for the message row in expression mode, so the layout keeps its
    // space.
    theRestPanel.add(new JPanel(), "emptyCard");
    theRestPanel.add(messageCardPanel, "messageCard");

    // The main form runs top to bottom: header with the source selector, the explanation spanning
    // two rows, then the variable row (rename button, selector, bold symbol label) beside the
    // options panel spanning eight rows, and the bottom card panel last.
    CommandNamesResource commandNamesResource = viewContext.getTextResource(CommandNamesResource.class);

    // @formatter:off
 
    viewContext.createFormBuilder()
      .headerLabel(commandNamesResource.Assignment(), FormBuilder.PanelConstraints.SPAN_6_COLUMNS)
      .component(typeSelectorPanel, FormBuilder.PanelConstraints.SPAN_4_COLUMNS)
      .end()
      
      .component(explanationLabel, FormBuilder.PanelConstraints.SPAN_8_COLUMNS, FormBuilder.PanelConstraints.SPAN_2_ROWS)
      .end(2)

      .label(HTML.fontBold(textResource.Variable()), FormBuilder.PanelConstraints.SPAN_5_COLUMNS)

// Row:
      .component(optionsSwitchablePanel, FormBuilder.PanelConstraints.SPAN_5_COLUMNS, FormBuilder.PanelConstraints.SPAN_8_ROWS)

      .end()

      .component(renameVariableButton)
      .component(variableSelectorComboBox, FormBuilder.PanelConstraints.SPAN_3_COLUMNS)
      .label(HTML.fontBold("\u2254"), 
        FormBuilder.PanelConstraints.INDENT)

      .end(7)

// Row:
      .component(theRestPanel, FormBuilder.PanelConstraints.SPAN_10_COLUMNS, FormBuilder.PanelConstraints.SPAN_2_ROWS)
   
      .end(2)
      .setOnPanel(this);
      // @formatter:on
  }

  @Override
  public Object exit() {
    // Cleans up the expression picker, if one exists, before the base class handles leaving the
    // card.
    final ExpressionField.ShowExpressionPicker expressionPicker = expressionEditor.getExpressionPicker();
    if (expressionPicker != null) {
      expressionPicker.clean();
    }
    return super.exit();
  }
  
  private void variableSelectorComboBoxActionPerformed() {
    Object selectedItem = variableSelectorComboBox.getSelectedItem();
    // Identity comparison against the sentinel entry. Choosing it creates a variable, assigns it
    // to the node and rebuilds the model with that variable selected.
    if (selectedItem == CREATE_NEW_VARIABLE_STRING) {
      makeNewVariableAndAssignToNode();
    }
    // An existing variable is assigned to the node directly; the model is not rebuilt, but the
    // rename button is updated for it.
    if (selectedItem instanceof Variable) {
      ((AssignmentNode) getNode()).setVariable((Variable) selectedItem);
      renameVariableButton.setEnabled(isRenamable(selectedItem));
    }
  }
  
  /**
   * The rebuild afterwards adds the new variable to the list, selects it through selectVariable
   * and updates the rename button.
   */
  private void makeNewVariableAndAssignToNode() {
    Variable variable = entityFactory.createVariable();
    ((AssignmentNode) getNode()).setVariable(variable);
    makeVariableSelectorComboBoxModel();
  }
  
  /**
   * Returns false for a GeomFeatureVariable whose feature is a GeomPoseNodeContributed and for any
   * InstallationVariableReference, and true for everything else, including non-variable items such
   * as the create-new entry.
   */
  private boolean isRenamable(Object selectedVariable) {
    if (selectedVariable instanceof GeomFeatureVariable) {
      GeomFeature feature = ((GeomFeatureVariable) selectedVariable).dereference();
      if (feature instanceof GeomPoseNodeContributed) {
        return false;
      }
    }
    return !(selectedVariable instanceof InstallationVariableReference);
  }

  private void sourceComboBoxActionPerformed() {
    // Index 0 maps to EXPRESSION and index 1 to OPERATOR; any other index, such as -1 for no
    // selection, leaves the node unchanged, but updateCard still runs.
    if (sourceComboBox.getSelectedIndex() == 0) {
      ((AssignmentNode) getNode()).setValueSource(ValueSource.EXPRESSION);
    } else if (sourceComboBox.getSelectedIndex() == 1) {
      ((AssignmentNode) getNode()).setValueSource(ValueSource.OPERATOR);
    }
    updateCard();
  }
}
