/*
 * Supplies the radio-button row for the no-wait choice: selecting it sets the current wait node to
 * NO_WAIT and resets the node's other settings. The node comes from enter and stays held until the
 * next enter, since exit does nothing here.
 */
package com.ur.program.nodes.infrastructure.waitnode;

import com.ur.i18n.TextResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;

import gui.program.WaitNode;
import gui.program.WaitNode.Type;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class NoWaitPanel extends JPanel implements WaitNodeViewPart {

  private JRadioButton selection;
  private WaitNode waitNode;

  @Inject
  public NoWaitPanel(ViewContext viewContext) {

    WidgetFactory widgetFactory = viewContext.createWidgetFactory();

    this.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

    selection = widgetFactory.createRadioButton(new SelectionActionDefinition(viewContext));

    this.add(selection);

  }

  private class SelectionActionDefinition extends AbstractActionDefinition {

    public SelectionActionDefinition(ViewContext viewContext) {
      super();
      this.putValue(Action.NAME, viewContext.getTextResource(TextResource.class).noWait());
      this.putValue("InternalName", "noWait.waitCard");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      // The action also fires on a click that leaves the button unselected, so the type changes
      // only when the button ends up selected; enter must have supplied a node before any click.
      if(selection.isSelected()) {
        waitNode.setTypeAndResetOthers(Type.NO_WAIT);
      }
    }
  }

  @Override
  public void enter(WaitNode nodeToEnterWith) {
    waitNode = nodeToEnterWith;
  }

  @Override
  public void exit() {
  }

  @Override
  public void setButtonGroup(EnumButtonGroup<Type> waitButtonGroup) {
    // The button is registered under NO_WAIT, but the group itself is not stored because this
    // panel never selects anything programmatically.
    waitButtonGroup.add(Type.NO_WAIT, selection);
  }

  @Override
  public JComponent getPanel() {
    return this;
  }
}
