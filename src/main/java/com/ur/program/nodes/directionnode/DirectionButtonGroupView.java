/*
 * Swing panel that lets the user pick a move direction either from a combobox holding every
 * DirectionsLookup.Direction or by typing an expression, with two radio buttons switching between
 * the two modes. User events from the radios, the combobox and the expression field all go to
 * updateViewModel, which sends a full ViewModel to the DirectionButtonGroup service. Programmatic
 * refreshes through update set isUpdating, so the listener events they trigger are not sent back.
 * setService must be called before any user event reaches updateViewModel.
 */
package com.ur.program.nodes.directionnode;

import com.ur.program.internal.TextResource;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.ViewContext;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.gui.textfield.ExpressionField;

import gui.program.direction.DirectionsLookup;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class DirectionButtonGroupView extends JPanel implements DirectionButtonGroup.View {

  // buttons
  private final ButtonGroup buttonGroup = new ButtonGroup();
  private JRadioButton useFixedDirection;
  private JRadioButton useExpression;
  private JComboBox directionCombobox;
  private ExpressionField expressionEditor;
  
  private final ViewContext viewContext;
  private DirectionButtonGroup service;
  /**
   * True only while update is applying a model; updateViewModel checks it to suppress feedback.
   */
  private boolean isUpdating = false;
  
  @Inject
  public DirectionButtonGroupView(ViewContext viewContext, ExpressionField expressionEditor) {
    this.viewContext = viewContext;
    this.expressionEditor = expressionEditor;
    initComponents();
  }

  private void initComponents() {
    TextResource textRes = viewContext.getTextResource(TextResource.class);

    // RadioButtons
    useFixedDirection = new JRadioButton();
    useFixedDirection.setName("MoveDirectionCard.useDirectionCombobox");
    useExpression = new JRadioButton();
    useExpression.setName("MoveDirectionCard.useExpression");
    // Adding both radios to one ButtonGroup makes them mutually exclusive.
    buttonGroup.add(useFixedDirection);
    buttonGroup.add(useExpression);

    // combobox
    initializeDirectionCombobox();

    // build layout
    setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    
    // header row
    gbc.gridx = 1;
    gbc.gridy = 0;
    add(new JLabel(textRes.Direction()), gbc);

    // row spacer
    gbc.gridy = 1;
    add(Box.createVerticalStrut(24));
    
    // direction selection row
    gbc.fill = GridBagConstraints.NONE;
    // Column 0 holds the radios with weight 0, so it keeps their preferred width while column 1
    // takes the extra width.
    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.weightx = 0;
    add(useFixedDirection, gbc);
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridx = 1;
    gbc.weightx = 1;
    add(directionCombobox, gbc);
    
    // expression header row
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridx = 0;
    gbc.gridy = 3;
    gbc.weightx = 0;
    add(useExpression, gbc);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridx = 1;
    // GridBagLayout uses the largest weight in a column, so column 1 ends up with weight 6 and
    // column 0 with 0; the value matters only relative to other columns.
    gbc.weightx = 6.0;
    add(new JLabel(textRes.DirectionVector()), gbc);
    
    // expression editor row
    gbc.gridy = 4;
    // Reuses the column 1, horizontal-fill constraints left from the label above, so the editor
    // stretches across that column.
    add(expressionEditor, gbc);
    
    expressionEditor.setName("MoveDirectionCard.expressionEditor");    
    
    // hook up listeners
    useFixedDirection.addActionListener(new RadioButtonSelectionListener());
    useExpression.addActionListener(new RadioButtonSelectionListener());
    directionCombobox.addItemListener(new DirectionChangeListener());
    
    // hook up expression listener
    expressionEditor.addActionListener(new AbstractAction() {      
      @Override
      public void actionPerformed(ActionEvent e) {
        updateViewModel();
      }
    });

  }
  
  public class RadioButtonSelectionListener implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent evt) {
      // Enables only the input that matches the chosen mode before reporting, so the inactive one
      // cannot be edited.
      boolean useCombobox = useFixedDirection.isSelected();
      directionCombobox.setEnabled(useCombobox);
      expressionEditor.setEnabled(!useCombobox);
      updateViewModel();
    }
  }
  
  public class DirectionChangeListener implements ItemListener {
    @Override
    public void itemStateChanged(ItemEvent e) {
      // A combobox selection change fires DESELECTED for the old item and SELECTED for the new
      // one; reacting to SELECTED alone reports each change once.
      if (e.getStateChange() == ItemEvent.SELECTED) {
        updateViewModel();
      }
    }
  }
  
  private void updateViewModel() {
    if (!isUpdating) {
      boolean useCombobox = useFixedDirection.isSelected();
      // Both values are always sent; DirectionButtonGroup.viewChanged uses only the one that
      // useCombobox selects.
      DirectionsLookup.Direction selectedDirection = (DirectionsLookup.Direction) directionCombobox.getSelectedItem();
      ExpressionBranchNode expression = expressionEditor.getExpression();
      service.viewChanged(new DirectionButtonGroup.ViewModel(useCombobox, selectedDirection, expression));
    }
  }

  @Override
  public JPanel getPanel() {
    return this;
  }

  @Override
  public void update(DirectionButtonGroup.ViewModel viewModel) {
    // Setting the combobox selection fires its item listener; this flag keeps that event from
    // reaching the service and writing the node back during a refresh.
    isUpdating = true;
    
    directionCombobox.setSelectedItem(viewModel.selectedDirection);
    expressionEditor.setExpression(viewModel.expression);
    
    // JRadioButton.setSelected fires no action event, so RadioButtonSelectionListener does not run
    // here and the enabled states are set explicitly below.
    if (viewModel.useCombobox) {
      useFixedDirection.setSelected(true);
    }
    else {
      useExpression.setSelected(true);
    }
      
    directionCombobox.setEnabled(viewModel.useCombobox);
    expressionEditor.setEnabled(!viewModel.useCombobox);    
    
    isUpdating = false;
  }

  @Override
  public void setService(DirectionButtonGroup service) {
    this.service = service;    
  }

  private void initializeDirectionCombobox() {
    directionCombobox = new JComboBox();
    directionCombobox.setName("MoveDirectionCard.directionCombobox");
    ComboBoxRenderer.bindRenderer(directionCombobox, new DirectionRenderingStrategy());

    // load combobox
    for (DirectionsLookup.Direction direction : DirectionsLookup.Direction.values()) {
      directionCombobox.addItem(direction);
    }
  }
}
