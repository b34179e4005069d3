/*
 * Edits an expression wait with a radio button for EXPRESSION_WAIT beside an injected expression
 * field bound to the node. As in the timer part, the listeners are attached in enter and removed
 * in exit in reverse order. Selecting the button sets the node's type and resets its other
 * settings, and losing the selection reloads the field from the node. Committing an edit in the
 * field sets the type, marks the matching button and tells the node its text changed.
 */
package com.ur.program.nodes.infrastructure.waitnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.ViewContext;
import com.ur.view.gui.textfield.ExpressionField;

import gui.commandpanels.WaitCard;
import gui.program.WaitNode;
import gui.program.WaitNode.Type;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class WaitForExpressionViewPart extends JPanel implements WaitNodeViewPart {

  private final ActionListener selectionActionListener;
  private final ItemListener selectionItemListener;
  private final ActionListener expressionChangedListener;
  private EnumButtonGroup<Type> waitButtonGroup;
  private ExpressionField expression;
  private JRadioButton selection;
  private WaitNode waitNode;

  @Inject
  public WaitForExpressionViewPart(ViewContext viewContext, ExpressionField expressionEditor) {

    this.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
    setBorder(BorderFactory.createEmptyBorder());

    selection = new JRadioButton();
    selection.setName("waitOnExpressoin.waitCard");
    selection.setText(viewContext.getTextResource(CommandNamesResource.class).Expression());

    selectionActionListener = new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        waitNode.setTypeAndResetOthers(Type.EXPRESSION_WAIT);
      }
    };

    selectionItemListener = new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent e) {
        // When another type takes the selection in the shared group, the field is bound to the
        // node again so it shows the node's own expression.
        if(e.getStateChange() == ItemEvent.DESELECTED) {
          expression.setNodeWithExpression(waitNode);
        } else {
          // A click that selects the button fires both this item listener and the action listener,
          // so setTypeAndResetOthers can run twice for one selection.
          waitNode.setTypeAndResetOthers(Type.EXPRESSION_WAIT);
        }
      }
    };

    expression = expressionEditor;
    expression.setName(WaitCard.INPUT_WAIT_EXPRESSION);
    expression.setHorizontalAlignment(SwingConstants.CENTER);
    expression.setPreferredSize(new Dimension(480, 28));

    expressionChangedListener = new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        waitNode.setType(Type.EXPRESSION_WAIT);
        waitButtonGroup.select(Type.EXPRESSION_WAIT);
        if(waitNode.getExpression() == null) {
          waitNode.setExpression(null);
        }
        waitNode.textHasChanged();
      }
    };

    add(selection);
    add(expression);
  }

  @Override
  public void enter(WaitNode nodeToEnterWith) {
    waitNode = nodeToEnterWith;
    expression.setNodeWithExpression(waitNode);
    // Only an unselected row is forced to a white background; a selected one keeps whatever
    // background the field has.
    if(!selection.isSelected()) {
      expression.setBackground(Color.WHITE);
    }
    addListeners();
  }

  @Override
  public void exit() {
    // Unlike the timer part, this part keeps the node reference after exit and only detaches the
    // listeners.
    removeListeners();
  }

  private void addListeners() {
    selection.addActionListener(selectionActionListener);
    selection.addItemListener(selectionItemListener);
    expression.addActionListener(expressionChangedListener);
  }

  private void removeListeners() {
    expression.removeActionListener(expressionChangedListener);
    selection.removeItemListener(selectionItemListener);
    selection.removeActionListener(selectionActionListener);
  }

  @Override
  public JComponent getPanel() {
    return this;
  }

  @Override
  public void setButtonGroup(EnumButtonGroup<Type> waitButtonGroup) {
    this.waitButtonGroup = waitButtonGroup;
    // Kept for the expression listener, which marks this row's button once an expression is
    // committed.
    this.waitButtonGroup.add(Type.EXPRESSION_WAIT, selection);
  }
}
