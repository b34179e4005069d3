/*
 * Lays out the Set command card with the FormBuilder: a header, a description, then a vertical
 * panel holding the view part of each Type in the injected map. All parts share one
 * EnumButtonGroup. enter selects the node's current type and passes the node to every part; exit
 * detaches every part before the base class exits.
 */
package com.ur.program.nodes.setnode.infrastructure;

import com.ur.program.internal.TextResource;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;

import gui.commandpanels.SetCard;
import gui.program.setnode.SetNode;
import gui.program.setnode.SetNode.Type;

import java.util.Map;

import javax.inject.Inject;
import javax.swing.JPanel;

public class G5SetCard extends SetCard {

  private final Map<Type, SetNodeViewPart> setActions;
  private ViewContext viewContext;
  /**
   * Created in initComponents, which the constructor runs, so enter can rely on it.
   */
  private EnumButtonGroup<Type> actionButtonGroup;

  @Inject
  public G5SetCard(ViewContext viewContext, Map<Type, SetNodeViewPart> setActions) {
    this.setActions = setActions;
    this.viewContext = viewContext;
    initComponents();
    assignHelpIds();
  }

  private void assignHelpIds() {
    // The help id is assigned through the view context rather than a static helper.
    viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_set");
  }

  @Override
  public void enter(Object nodeToEnterWith) {
    super.enter(nodeToEnterWith);
    // The group is selected before the parts' enter calls attach their listeners, so restoring the
    // type does not write back to the node.
    actionButtonGroup.select(((SetNode) getNode()).getType());
    for (Type each : setActions.keySet()) {
      setActions.get(each).enter((SetNode) getNode());
    }
  }

  @Override
  public Object exit() {
    for (Type each : setActions.keySet()) {
      // Parts remove their listeners before the base exit, so nothing reaches the node during
      // teardown.
      setActions.get(each).exit();
    }
    return super.exit();
  }

  private void initComponents() {
    actionButtonGroup = new EnumButtonGroup<Type>(Type.class);

    WidgetFactory widgetFactory = viewContext.createWidgetFactory();
    JPanel viewParts = widgetFactory.verticalPanel(5);

    // Iterating the enum keeps the rows in declaration order, and types missing from the map are
    // skipped.
    for (Type each : Type.values()) {
      if (setActions.containsKey(each)) {
        SetNodeViewPart part = setActions.get(each);
        // Each part adds its radio button to the shared group here, which makes the choices
        // mutually exclusive.
        part.setButtonGroup(actionButtonGroup);
        viewParts.add(part.getPanel());
      }
    }

    TextResource textResource = viewContext.getTextResource(TextResource.class);
    FormBuilder builder = viewContext.createFormBuilder();

    // The header and description each span both columns; the parts panel follows them and spans
    // both columns and several rows.
    builder.headerLabel(textResource.Set(), FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
        .end()
        .description(textResource.commandAction(), FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
        .end(2)
        .component(viewParts, FormBuilder.PanelConstraints.SPAN_10_ROWS, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
        .end(11)
        .setOnPanel(this);
  }
}
