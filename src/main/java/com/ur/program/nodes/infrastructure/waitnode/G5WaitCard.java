/*
 * Builds the wait-command card from a header, a description and a vertical stack of injected view
 * parts, one for each wait type. The radio buttons of all the parts share one enum-keyed button
 * group. Entering a node selects the node's current type in that group and then passes the node to
 * every part. Exiting tells every part to exit before the base card exits. The parts hold the
 * editing logic and the listener wiring, and this card only lays them out and calls their enter
 * and exit.
 */
package com.ur.program.nodes.infrastructure.waitnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;

import gui.commandpanels.WaitCard;
import gui.program.WaitNode;
import gui.program.WaitNode.Type;

import java.util.Map;

import javax.inject.Inject;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class G5WaitCard extends WaitCard {

  /**
   * Parts keyed by wait type; a type with no entry gets no row and no radio button.
   */
  private final Map<Type, WaitNodeViewPart> waitConditions;
  private ViewContext viewContext;
  private EnumButtonGroup<Type> waitButtonGroup;

  @Inject
  public G5WaitCard(ViewContext viewContext, Map<Type, WaitNodeViewPart> waitConditions) {
    this.waitConditions = waitConditions;
    this.viewContext = viewContext;
    initComponents();
    assignHelpIds();
  }

  private void assignHelpIds() {
    viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_wait");
  }

  @Override
  public void enter(Object nodeToEnterWith) {
    super.enter(nodeToEnterWith);
    // The group is updated before the parts enter, so the timer and expression parts have not yet
    // attached their listeners and do not react to this programmatic selection, as long as exit
    // ran after the previous enter.
    waitButtonGroup.select(((WaitNode) getNode()).getType());
    for(Type each: waitConditions.keySet()) {
      waitConditions.get(each).enter((WaitNode) getNode());
    }
  }

  @Override
  public Object exit() {
    for(Type each: waitConditions.keySet()) {
      waitConditions.get(each).exit();
    }
    return super.exit();
  }

  protected void updateCard() {
  }

  @SuppressWarnings({ "unused", "unchecked" })
  private void initComponents() {

    waitButtonGroup = new EnumButtonGroup<Type>(Type.class);
    // Hidden button that holds the group's selection while no wait type is chosen
    JRadioButton noneSelectedInvisibleRadioButton = new JRadioButton();
    noneSelectedInvisibleRadioButton.setText("iAmInvisible");
    waitButtonGroup.add(Type.UNDEFINED, noneSelectedInvisibleRadioButton);

    WidgetFactory widgetFactory = viewContext.createWidgetFactory();

    JPanel viewParts = widgetFactory.verticalPanel(5);

    // Walks the enum rather than the map so the rows appear in declaration order, whatever order
    // the injected map iterates in.
    for(Type each : Type.values()) {
      if(waitConditions.containsKey(each)) {
        WaitNodeViewPart part = waitConditions.get(each);
        part.setButtonGroup(waitButtonGroup);
        viewParts.add(part.getPanel());
      }
    }

    FormBuilder builder = viewContext.createFormBuilder();
    
    builder.headerLabel(viewContext.getTextResource(CommandNamesResource.class).Wait(), FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
        .end()
        .description(viewContext.getTextResource(TextResource.class).commandWait(), FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
        .end(2)
        .component(viewParts, FormBuilder.PanelConstraints.SPAN_10_ROWS, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
        .end(11)
        .setOnPanel(this);
  }
}
