/*
 * Builds the Set command card from an injected map of view parts keyed by action Type. Each part's
 * panel is stacked vertically under a title and a description. All parts share one
 * EnumButtonGroup, so their radio buttons exclude one another. enter selects the button for the
 * node's current type and hands the node to every part; exit detaches every part before the base
 * class exits.
 */
package com.ur.program.nodes.setnode.infrastructure;

import com.ur.program.internal.TextResource;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.ViewContext;
import com.ur.view.help.HelpLoader;

import gui.commandpanels.SetCard;
import gui.program.setnode.SetNode;
import gui.program.setnode.SetNode.Type;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Map;

import javax.inject.Inject;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class G3SetCard extends SetCard {

  /**
   * A Type missing from this map simply gets no row on the card.
   */
  private final Map<Type, SetNodeViewPart> setActions;
  private final ViewContext viewContext;
  /**
   * Created in initComponents, so it exists before enter and setButtonGroup use it.
   */
  private EnumButtonGroup<Type> actionButtonGroup;

  @Inject
  public G3SetCard(ViewContext viewContext, Map<Type, SetNodeViewPart> setActions) {
    this.setActions = setActions;
    this.viewContext = viewContext;
    // Must run before any enter call, because it creates actionButtonGroup and registers each
    // part's radio button in it.
    initComponents();
    assignHelpIds();
  }

  private void assignHelpIds() {
    HelpLoader.assignHelpId(this, "gui:command_set");
  }

  @Override
  public void enter(Object nodeToEnterWith) {
    super.enter(nodeToEnterWith);
    // The group selection happens before the parts' enter calls, which attach their listeners.
    // Restoring the node's type therefore does not send a change back to the node.
    actionButtonGroup.select(((SetNode) getNode()).getType());
    for (Type each : setActions.keySet()) {
      // Every part receives the same node, including parts whose type is not the selected one.
      setActions.get(each).enter((SetNode) getNode());
    }
  }

  @Override
  public Object exit() {
    for (Type each : setActions.keySet()) {
      // Parts detach their listeners here first, so tearing down the base card cannot write into
      // the node.
      setActions.get(each).exit();
    }
    return super.exit();
  }

  private void initComponents() {
    TextResource resource = viewContext.getTextResource(TextResource.class);
    actionButtonGroup = new EnumButtonGroup<Type>(Type.class);

    JPanel mainPanel = new JPanel();
    JPanel setTitlePanel = new JPanel();
    JLabel commandLabel = new JLabel();
    JLabel descriptionLabel = new JLabel();

    setLayout(new FlowLayout(FlowLayout.LEFT));
    mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
    setTitlePanel.setLayout(new BorderLayout());

    // The HTML h1 wrapper gives the command name heading size inside a plain JLabel.
    commandLabel.setText(
      new StringBuilder()
      .append("<html><h1>")
      .append(resource.Set())
      .append("</h1></html>")
      .toString()
    );
    setTitlePanel.add(commandLabel, BorderLayout.NORTH);

    descriptionLabel.setText(resource.commandAction());
    setTitlePanel.add(descriptionLabel, BorderLayout.CENTER);

    mainPanel.add(setTitlePanel);

    // Walking Type.values() rather than the map keys orders the rows by enum declaration, whatever
    // the map's own iteration order is.
    for (Type each : Type.values()) {
      if (setActions.containsKey(each)) {
        SetNodeViewPart part = setActions.get(each);
        // Registers the part's radio button under its type in the shared group.
        part.setButtonGroup(actionButtonGroup);
        JPanel actionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        actionPanel.add(part.getPanel());
        mainPanel.add(actionPanel);
      }
    }

    add(mainPanel);
  }
}
