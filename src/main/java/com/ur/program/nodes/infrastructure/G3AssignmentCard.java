/*
 * Builds the Swing editor card for an assignment program node and keeps it in step with that node
 * in both directions. The constructor stores the injected services, builds the widgets in
 * initComponents, then binds the operator message field and the rename button to the node through
 * text holders. updateCard copies node state into the widgets: the expression editor, the variable
 * list, the source selector and which pair of cards is shown. Listeners write user choices back
 * into the node, and source changes and renames call updateCard again. Almost every handler casts
 * getNode() to AssignmentNode, so an AssignmentNode must be attached before they run.
 */
package com.ur.program.nodes.infrastructure;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.program.internal.TextResource;
import com.ur.resources.ImageResource;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.TextProvider;
import com.ur.swing.ViewContext;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.CollectionUtils;
import com.ur.util.Conjunction;
import com.ur.util.Predicate;
import com.ur.view.gui.textfield.ExpressionField;
import com.ur.view.gui.textfield.ExpressionNodeProperty;
import com.ur.view.help.HelpLoader;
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
import java.util.Collection;

import javax.inject.Inject;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class G3AssignmentCard extends AssignmentCard {
 
    /**
     * Maps AssignmentNode.ValueSource ordinals to the case numbers used by the assignment card.
     */
    static final int[] VALUE_SOURCE_SWITCH_MAP = new int[AssignmentNode.ValueSource.values().length];

    static {
        // Each entry is set in its own try block, so a NoSuchFieldError for one constant leaves
        // only that slot at 0 and the other entry is still filled in. For example, EXPRESSION maps
        // to 1 and OPERATOR to 2.
        try {
            VALUE_SOURCE_SWITCH_MAP[AssignmentNode.ValueSource.EXPRESSION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            VALUE_SOURCE_SWITCH_MAP[AssignmentNode.ValueSource.OPERATOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }

    /**
     * Applied in the constructor after initComponents, so it replaces the 30 rows that
     * initComponents sets on the variable selector.
     */
    public static final int MAXIMUM_ROW_COUNT = 14; 
     private final EntityFactory entityFactory;
     private final ExpressionField expEditor;
    /**
     * Groups the four operator type radio buttons under their OperatorValueType keys. This lets
     * updateCard select a button by enum value.
     */
    private EnumButtonGroup requestType = new EnumButtonGroup(OperatorValueType.class);
    private final VariableLookupService lookupService;
    private final ViewContext viewContext;

    @Inject
    G3AssignmentCard(ExpressionField expEditor, EntityFactory entityFactory, VariableLookupService lookupService,
            AssignmentNodeValidationStrategyProvider assignmentNodeValidationStrategyProvider, ViewContext viewContext) {
        this.expEditor = expEditor;
        this.viewContext = viewContext;
        // The validator is installed before initComponents, which takes this same editor as
        // expressionTextField.
        this.expEditor.setExpressionValidator(new AssignmentExpressionValidatorImpl());
        this.entityFactory = entityFactory;
        this.lookupService = lookupService;
        // Must follow the field assignments above: initComponents reads viewContext and expEditor,
        // and the widget fields used below stay null until it runs.
        initComponents();
        expressionTextField.setName(EXPRESSION_FIELD);
        renameVariableButton.setName(RENAME_VARIABLE);
        variableSelectorComboBox.setName(VARIABLE_SELECTOR);
        ComboBoxRenderer.bindRenderer(variableSelectorComboBox, new VariableRenderingStrategy());
        variableSelectorComboBox.setMaximumRowCount(MAXIMUM_ROW_COUNT);
        // The picker writes the chosen text both to the field and to the node's operator message.
        // Typed edits reach the node only through the focus-lost handler.
        TextFieldUtils.bindTextPicker(operatorMessageTextField, new TextHolder() {
            public String getText() {
                return operatorMessageTextField.getText();
            }

            @Override
            public void setText(String text) {
              operatorMessageTextField.setText(text);
              ((AssignmentNode) getNode()).setAssignmentOperatorMessage(text);
            }
        });
        assignHelpIds();
        renameVariableButton.setName(RENAME_VARIABLE);
        // Rename picker holder: it reads the node's current variable name. Writing sets the new
        // name and then rebuilds the card, so the combo box shows the renamed variable.
        TextHolder provider = new TextHolder() {
            public String getText() {
                return ((AssignmentNode) getNode()).getVariableName();
            }

            public void setText(String text) {
                ((AssignmentNode) getNode()).setVariableName(text);
                updateCard();
            }
        };
        TextProvider variableNameProvider = createVariableNameProvider();
        // The validator checks a proposed name against existing Variable entities, using the
        // provider below for the current name.
        ValidationStrategy variableNameValidator = assignmentNodeValidationStrategyProvider.getVariableNameValidator(variableNameProvider, Variable.class);
        TextFieldUtils.bindTextPicker(renameVariableButton, provider, variableNameValidator);
    }

    public JTextField getOperatorMessageField() {
        return operatorMessageTextField;
    }

    
    /**
     * Unlike the other accessors, this one tolerates a missing node and returns an empty string,
     * so name validation can run before a node is attached.
     */
    private TextProvider createVariableNameProvider() {
        return new TextProvider() {
            public String getText() {
                if(getNode() != null){           
                    return ((AssignmentNode) getNode()).getVariableName();
                }               
                return "";
            }           
           
        };
    }

    private void assignHelpIds() {
        HelpLoader.assignHelpId(this, "gui:command_assignment");
    }

    /**
     * Rebuilds every node-dependent widget from the node. The variable model is rebuilt from the
     * lookup service each time, so variables created or renamed elsewhere show up on the next
     * refresh.
     */
    protected void updateCard() {
        expEditor.setNodeWithExpression((ExpressionNodeProperty) getNode());
        Collection<NamedEntity> variables = lookupService.getAllNamedEntities();
        makeVariableSelectorComboBoxModel(variables);

        /* update source type selector*/
        switch (((AssignmentNode) getNode()).getValueSource()) {
            case EXPRESSION:
                sourceComboBox.setSelectedIndex(0);
                break;
            case OPERATOR:
                sourceComboBox.setSelectedIndex(1);
                break;
        }

        /* update source card*/
        CardLayout optionsLayout = (CardLayout) optionsSwitchablePanel.getLayout();
        CardLayout theRestLayout = (CardLayout) theRestPanel.getLayout();

        // Only EXPRESSION shows the expression card; any other source shows the operator card and
        // the message card. The card names must match the names used when the panels were added in
        // initComponents.
        if (((AssignmentNode) getNode()).getValueSource() == ValueSource.EXPRESSION) {
            explanationLabel.setText(viewContext.getTextResource(TextResource.class).commandAssignment()); 
            optionsLayout.show(optionsSwitchablePanel, "expression");
            theRestLayout.show(theRestPanel, "emptyCard");
      
      
        } else {
            explanationLabel.setText( viewContext.getTextResource(TextResource.class).commandAssignmentOperator());
            
            optionsLayout.show(optionsSwitchablePanel, "operator");
            theRestLayout.show(theRestPanel, "messageCard");

            operatorMessageTextField.setText(((AssignmentNode) getNode()).getAssignmentOperatorMessage());
            // Selects a button only for a type registered in requestType. A type with no button
            // leaves the current radio selection unchanged.
            if (requestType.hasReference(((AssignmentNode) getNode()).getOperatorValueType())) {
                requestType.select(((AssignmentNode) getNode()).getOperatorValueType());
            }
        }
    }

    /**
     * Starts the variable selector with an empty model; the real model is built in
     * makeVariableSelectorComboBoxModel when the card is updated.
     */
    private DefaultComboBoxModel getVariablesComboBoxModel() {
        return new DefaultComboBoxModel();
    }

    /**
     * Item order fixes the index meaning shared by updateCard and sourceComboBoxActionPerformed:
     * Expression at 0, operator at 1.
     */
    private DefaultComboBoxModel getAssignmentTypesComboBoxModel() {
        DefaultComboBoxModel dcbm = new DefaultComboBoxModel();
        dcbm.addElement(viewContext.getTextResource(CommandNamesResource.class).Expression());
        dcbm.addElement(viewContext.getTextResource(TextResource.class).MachineOperator());
        return dcbm;
    }

    /**
     * Index 0 is always the create-new-variable sentinel string, followed by the entities that are
     * Variables and unique by name, since Conjunction needs both filters to pass.
     */
    private void makeVariableSelectorComboBoxModel(Collection<NamedEntity> variables) {
        VariableComboBoxModel comboBoxModel = new VariableComboBoxModel();
        comboBoxModel.addElement(CREATE_NEW_VARIABLE_STRING);
        comboBoxModel.addVariables(CollectionUtils.filter(variables, new Conjunction(new UniqueByName(), new Predicate.ByType(Variable.class))));        
        // With no variable on the node the sentinel is selected. Because that string is neither a
        // GeomFeatureVariable nor an InstallationVariableReference, isRenamable returns true for
        // it and the rename button stays enabled.
        if(((AssignmentNode) getNode()).getVariable() == null){
            comboBoxModel.setSelectedItem(comboBoxModel.getElementAt(0));
        }else{
            comboBoxModel.selectVariable(((AssignmentNode) getNode()).getVariable());
        }
        variableSelectorComboBox.setModel(comboBoxModel);
        renameVariableButton.setEnabled(isRenamable(comboBoxModel.getSelectedItem()));
    }
       
    /**
     * Cleans any open expression picker before the base class's exit logic runs, and returns that
     * logic's result unchanged.
     */
    @Override
    public Object exit() {
        ExpressionField.ShowExpressionPicker expressionPicker = expEditor.getExpressionPicker();
        if(expressionPicker != null){
            expressionPicker.clean();
        }
        return super.exit();
    }
    
    /**
     * The node gets the fresh variable first, so the rebuilt model can select it when the lookup
     * service returns it among all named entities.
     */
    private void makeNewVariableAndAssignToNode() {
        Variable variable = entityFactory.createVariable(); 
        ((AssignmentNode) getNode()).setVariable(variable);
        Collection<NamedEntity> variables = lookupService.getAllNamedEntities();
        makeVariableSelectorComboBoxModel(variables);
    } 
    
    /**
     * Returns false for geometry feature variables whose feature comes from a pose node, and for
     * installation variable references. Any other object returns true, including the sentinel
     * string and null.
     */
    private boolean isRenamable(Object selectedVariable){
        if(selectedVariable instanceof GeomFeatureVariable){
            GeomFeature feature = ((GeomFeatureVariable)selectedVariable).dereference();
            // Features contributed by pose nodes cannot be renamed
            if(feature instanceof GeomPoseNodeContributed){
                return false;
            }
        }
        return !(selectedVariable instanceof InstallationVariableReference);
    }
    
 
    /**
     * Builds the whole card once. The top holds the title, the source selector and the
     * explanation. Below are the variable selector and a card panel switching between the
     * expression and operator editors. At the bottom is a second card panel holding either an
     * empty card or the operator message card.
     */
    private void initComponents() {
        TextResource textResource = viewContext.getTextResource(TextResource.class );
        JTextField variableTextField = new javax.swing.JTextField();
        JPanel topPanel = new javax.swing.JPanel();
        JPanel titleTextPanel = new javax.swing.JPanel();
        JLabel titleLabel = new javax.swing.JLabel();
        JPanel typeSelectorComboBoxPanel = new javax.swing.JPanel();
        JLabel sourceLabel = new javax.swing.JLabel();
        sourceComboBox = new javax.swing.JComboBox();
        JPanel assignmentExplanationPanel = new javax.swing.JPanel();
        explanationLabel = new javax.swing.JLabel();
        JPanel mainPanel = new javax.swing.JPanel();
        JPanel variableOptionsPanel = new javax.swing.JPanel();
        JPanel optionsWestPanel = new javax.swing.JPanel();
        JPanel variableLabelPanel = new javax.swing.JPanel();
        JLabel variableLabel = new javax.swing.JLabel();
        JPanel variableSelectPanel = new javax.swing.JPanel();
        JLabel assignmentSymbolLabel = new javax.swing.JLabel();
        renameVariableButton = new javax.swing.JButton();
        variableSelectorComboBox = new javax.swing.JComboBox();
        optionsSwitchablePanel = new javax.swing.JPanel();
        JPanel valueExpressionPanel = new javax.swing.JPanel();
        JPanel expressionLabelPanel = new javax.swing.JPanel();
        JLabel expressionLabel = new javax.swing.JLabel();
        JPanel expressionPanel = new javax.swing.JPanel();
        expressionTextField = expEditor;
        JPanel valueOperatorPanel = new javax.swing.JPanel();
        JPanel valueOperatorTitlePanel = new javax.swing.JPanel();
        JLabel requestOperatorLabel = new javax.swing.JLabel();
        JPanel valueOperatorSelectPanel = new javax.swing.JPanel();
        booleanRadioButton = new javax.swing.JRadioButton();
        wholeNumberRadioButton = new javax.swing.JRadioButton();
        decimalNumberRadioButton = new javax.swing.JRadioButton();
        stringRadioButton = new javax.swing.JRadioButton();
        theRestPanel = new javax.swing.JPanel();
        JPanel emptyCardPanel = new javax.swing.JPanel();
        JPanel messageCardPanel = new javax.swing.JPanel();
        operatorMessageTextField = new javax.swing.JTextField();
        JLabel operatorMessageLabel = new javax.swing.JLabel();

        // Font style 1 is Font.BOLD, so this and the other labels styled the same way are bold 18
        // point Dialog.
        variableTextField.setFont(new java.awt.Font("Dialog", 1, 18)); // NOI18N
        variableTextField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);

        setLayout(new java.awt.BorderLayout());

        topPanel.setLayout(new java.awt.BorderLayout());

        titleTextPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        // Wrapping the title in an html h1 makes the JLabel render it as a large heading.
        titleLabel.setText((new StringBuilder("<html><h1>")).append(viewContext.getTextResource(CommandNamesResource.class).Assignment()).append("</h1></html>").toString());
        titleTextPanel.add(titleLabel);

        topPanel.add(titleTextPanel, java.awt.BorderLayout.CENTER);

        sourceLabel.setText(textResource.assignmentValuefrom());
        typeSelectorComboBoxPanel.add(sourceLabel);

        // Registered after the model is set, so filling the model here does not reach
        // sourceComboBoxActionPerformed while no node is attached.
        sourceComboBox.setModel(getAssignmentTypesComboBoxModel());
        sourceComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sourceComboBoxActionPerformed();
            }
        });
        typeSelectorComboBoxPanel.add(sourceComboBox);

        topPanel.add(typeSelectorComboBoxPanel, java.awt.BorderLayout.EAST);

        assignmentExplanationPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 5, 10, 5));
        assignmentExplanationPanel.setLayout(new java.awt.BorderLayout());

        explanationLabel.setText(textResource.commandAssignment());
        assignmentExplanationPanel.add(explanationLabel, java.awt.BorderLayout.CENTER);

        topPanel.add(assignmentExplanationPanel, java.awt.BorderLayout.SOUTH);

        add(topPanel, java.awt.BorderLayout.NORTH);

        mainPanel.setLayout(new java.awt.BorderLayout());

        variableOptionsPanel.setLayout(new java.awt.BorderLayout());

        optionsWestPanel.setLayout(new java.awt.BorderLayout());

        variableLabelPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        variableLabel.setFont(new java.awt.Font("Dialog", 1, 18)); // NOI18N
        variableLabel.setText(textResource.Variable());
        variableLabelPanel.add(variableLabel);

        optionsWestPanel.add(variableLabelPanel, java.awt.BorderLayout.NORTH);

        assignmentSymbolLabel.setFont(new java.awt.Font("Dialog", 1, 18)); // NOI18N
        assignmentSymbolLabel.setText("\u2254");

        renameVariableButton.setIcon(ImageResource.keyboardIcon());
        renameVariableButton.setText(textResource.Rename());
        renameVariableButton.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);

        // Overridden to MAXIMUM_ROW_COUNT by the constructor once initComponents returns.
        variableSelectorComboBox.setMaximumRowCount(30);
        variableSelectorComboBox.setModel(getVariablesComboBoxModel());
        variableSelectorComboBox.setPreferredSize(new java.awt.Dimension(32, 28));
        // Selecting an item in the variable list either creates a new variable or assigns the
        // chosen one to the node.
        variableSelectorComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                variableSelectorComboBoxActionPerformed();
            }
        });

        javax.swing.GroupLayout variableSelectPanelLayout = new javax.swing.GroupLayout(variableSelectPanel);
        variableSelectPanel.setLayout(variableSelectPanelLayout);
        variableSelectPanelLayout.setHorizontalGroup(
            variableSelectPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(variableSelectPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(variableSelectPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(renameVariableButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(variableSelectorComboBox, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(assignmentSymbolLabel)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The rename button sits under the combo box at a fixed preferred height of 31, and the
        // trailing gap of at least 38 can grow to keep both at the top.
        variableSelectPanelLayout.setVerticalGroup(
            variableSelectPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(variableSelectPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(variableSelectPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(variableSelectorComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(assignmentSymbolLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(renameVariableButton, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(38, Short.MAX_VALUE))
        );

        optionsWestPanel.add(variableSelectPanel, java.awt.BorderLayout.CENTER);

        variableOptionsPanel.add(optionsWestPanel, java.awt.BorderLayout.WEST);

        optionsSwitchablePanel.setLayout(new java.awt.CardLayout());

        valueExpressionPanel.setLayout(new java.awt.BorderLayout());

        expressionLabelPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        expressionLabel.setFont(new java.awt.Font("Dialog", 1, 18)); // NOI18N
        expressionLabel.setText(textResource.Expression());
        expressionLabelPanel.add(expressionLabel);

        valueExpressionPanel.add(expressionLabelPanel, java.awt.BorderLayout.NORTH);

        // An action event on the expression editor tells the node its text changed. The text
        // itself is handled by the editor, which updateCard binds to the node.
        expressionTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                ((AssignmentNode)getNode()).textHasChanged();
            }
        });
        expressionTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        expressionTextField.setPreferredSize(new java.awt.Dimension(80, 28));

        javax.swing.GroupLayout expressionPanelLayout = new javax.swing.GroupLayout(expressionPanel);
        expressionPanel.setLayout(expressionPanelLayout);
        expressionPanelLayout.setHorizontalGroup(
            expressionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, expressionPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(expressionTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 595, Short.MAX_VALUE)
                .addContainerGap())
        );
        expressionPanelLayout.setVerticalGroup(
            expressionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(expressionPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(expressionTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(75, 75, 75))
        );

        valueExpressionPanel.add(expressionPanel, java.awt.BorderLayout.CENTER);

        // The names "expression" and "operator" are the keys updateCard passes to CardLayout.show;
        // renaming one side only would break the switch.
        optionsSwitchablePanel.add(valueExpressionPanel, "expression");

        valueOperatorPanel.setLayout(new java.awt.BorderLayout());

        valueOperatorTitlePanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        requestOperatorLabel.setFont(new java.awt.Font("Dialog", 1, 18)); // NOI18N
        requestOperatorLabel.setText(textResource.assignmentOperatorRequestTheOperatorFor());
        valueOperatorTitlePanel.add(requestOperatorLabel);

        valueOperatorPanel.add(valueOperatorTitlePanel, java.awt.BorderLayout.NORTH);

        valueOperatorSelectPanel.setLayout(new javax.swing.BoxLayout(valueOperatorSelectPanel, javax.swing.BoxLayout.Y_AXIS));

        booleanRadioButton.setText(textResource.assignmentOperatorYesOrNo());
        booleanRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                booleanRadioButtonActionPerformed();
            }
        });
        valueOperatorSelectPanel.add(booleanRadioButton);

        wholeNumberRadioButton.setText(textResource.assignmentOperatorAWholeNumber());
        wholeNumberRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                wholeNumberRadioButtonActionPerformed();
            }
        });
        valueOperatorSelectPanel.add(wholeNumberRadioButton);

        decimalNumberRadioButton.setText(textResource.assignmentOperatorADecimalNumber());
        decimalNumberRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                decimalNumberRadioButtonActionPerformed();
            }
        });
        valueOperatorSelectPanel.add(decimalNumberRadioButton);

        stringRadioButton.setText(textResource.assignmentOperatorATextString());
        stringRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stringRadioButtonActionPerformed();
            }
        });
        // Mapping order is independent of layout order: FLOAT goes with the decimal button and
        // INTEGER with the whole number button. The button listeners write the matching types
        // back.
        requestType.add(OperatorValueType.BOOLEAN, booleanRadioButton);
        requestType.add(OperatorValueType.FLOAT, decimalNumberRadioButton);
        requestType.add(OperatorValueType.INTEGER, wholeNumberRadioButton);
        requestType.add(OperatorValueType.STRING, stringRadioButton);
        valueOperatorSelectPanel.add(stringRadioButton);

        valueOperatorPanel.add(valueOperatorSelectPanel, java.awt.BorderLayout.CENTER);

        optionsSwitchablePanel.add(valueOperatorPanel, "operator");

        variableOptionsPanel.add(optionsSwitchablePanel, java.awt.BorderLayout.CENTER);

        mainPanel.add(variableOptionsPanel, java.awt.BorderLayout.NORTH);

        theRestPanel.setLayout(new java.awt.CardLayout());

        javax.swing.GroupLayout emptyCardPanelLayout = new javax.swing.GroupLayout(emptyCardPanel);
        emptyCardPanel.setLayout(emptyCardPanelLayout);
        // The empty card only holds space (810 by 341 minimum, growing without limit) so the
        // layout keeps its size when the expression source hides the message card.
        emptyCardPanelLayout.setHorizontalGroup(
            emptyCardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 810, Short.MAX_VALUE)
        );
        emptyCardPanelLayout.setVerticalGroup(
            emptyCardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 341, Short.MAX_VALUE)
        );

        // "emptyCard" and "messageCard" are the keys updateCard shows in theRestPanel for the
        // expression and operator sources.
        theRestPanel.add(emptyCardPanel, "emptyCard");

        // The typed message is written to the node only when the field loses focus; the text
        // picker bound in the constructor writes it at once.
        operatorMessageTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                operatorMessageTextFieldFocusLost();
            }
        });

        operatorMessageLabel.setText(textResource.assignmentOperatorOperatorMessage());

        javax.swing.GroupLayout messageCardPanelLayout = new javax.swing.GroupLayout(messageCardPanel);
        messageCardPanel.setLayout(messageCardPanelLayout);
        messageCardPanelLayout.setHorizontalGroup(
            messageCardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(messageCardPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(messageCardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(operatorMessageTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 786, Short.MAX_VALUE)
                    .addComponent(operatorMessageLabel))
                .addContainerGap())
        );
        // The gap of at least 279 under the message field can grow and keeps the label and field
        // pinned to the top of the card.
        messageCardPanelLayout.setVerticalGroup(
            messageCardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(messageCardPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(operatorMessageLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(operatorMessageTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(279, Short.MAX_VALUE))
        );

        theRestPanel.add(messageCardPanel, "messageCard");

        mainPanel.add(theRestPanel, java.awt.BorderLayout.CENTER);

        add(mainPanel, java.awt.BorderLayout.CENTER);
    }

    /**
     * The sentinel is compared by identity, so only the exact string object placed at index 0
     * triggers creation. After creation the local selectedItem is still that string, so the
     * Variable branch below is skipped.
     */
    private void variableSelectorComboBoxActionPerformed() {
        Object selectedItem = variableSelectorComboBox.getSelectedItem(); 
        if(selectedItem == CREATE_NEW_VARIABLE_STRING){
            makeNewVariableAndAssignToNode();
        }
        // Choosing an existing variable assigns it to the node and recomputes rename permission
        // for it; other objects are ignored.
        if (selectedItem instanceof Variable){
            ((AssignmentNode) getNode()).setVariable((Variable)selectedItem);
            renameVariableButton.setEnabled(isRenamable(selectedItem));
        }
    } 

    /**
     * Index 0 sets EXPRESSION and 1 sets OPERATOR. Any other index, such as -1 with nothing
     * selected, leaves the node as it is, but the card is still refreshed.
     */
    private void sourceComboBoxActionPerformed() {
        if (sourceComboBox.getSelectedIndex() == 0) {
            ((AssignmentNode) getNode()).setValueSource(ValueSource.EXPRESSION);
        } else if (sourceComboBox.getSelectedIndex() == 1) {
            ((AssignmentNode) getNode()).setValueSource(ValueSource.OPERATOR);
        }
        updateCard();
    }

    /**
     * Each radio handler writes its type only while its button is selected, so an event from a
     * button that ends up deselected changes nothing.
     */
    private void booleanRadioButtonActionPerformed() {
        if (booleanRadioButton.isSelected()) {
            ((AssignmentNode) getNode()).setOperatorValueType(OperatorValueType.BOOLEAN);
        }
    }

    private void wholeNumberRadioButtonActionPerformed() {
        if (wholeNumberRadioButton.isSelected()) {
            ((AssignmentNode) getNode()).setOperatorValueType(OperatorValueType.INTEGER);
        }
    }

    private void stringRadioButtonActionPerformed() {
        if (stringRadioButton.isSelected()) {
            ((AssignmentNode) getNode()).setOperatorValueType(OperatorValueType.STRING);
        }
    }

    private void decimalNumberRadioButtonActionPerformed() {
        if (decimalNumberRadioButton.isSelected()) {
            ((AssignmentNode) getNode()).setOperatorValueType(OperatorValueType.FLOAT);
        }
    }

    /**
     * Copies the field's full text into the node; an empty field stores an empty message.
     */
    private void operatorMessageTextFieldFocusLost() {
        ((AssignmentNode) getNode()).setAssignmentOperatorMessage(operatorMessageTextField.getText());
    }
    /**
     * Widget fields are created in initComponents and stay null until the constructor has called
     * it.
     */
    private javax.swing.JLabel explanationLabel;
    private javax.swing.JRadioButton booleanRadioButton;
    private javax.swing.JRadioButton decimalNumberRadioButton;
    private javax.swing.JTextField expressionTextField;
    private javax.swing.JTextField operatorMessageTextField;
    private javax.swing.JPanel optionsSwitchablePanel;
    private javax.swing.JButton renameVariableButton;
    private javax.swing.JComboBox sourceComboBox;
    private javax.swing.JRadioButton stringRadioButton;
    private javax.swing.JPanel theRestPanel;
    private javax.swing.JComboBox variableSelectorComboBox;
    private javax.swing.JRadioButton wholeNumberRadioButton; 
}
