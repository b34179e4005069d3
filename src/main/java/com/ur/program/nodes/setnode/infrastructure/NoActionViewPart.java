/*
 * One row of the Set card: a single radio button for the no-action type. enter binds the SetNode
 * and attaches the item listener, exit removes it, and setButtonGroup registers the button under
 * NO_ACTION so the shared group keeps it exclusive with the other action buttons.
 */
package com.ur.program.nodes.setnode.infrastructure;

import com.ur.program.internal.TextResource;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.ViewContext;

import gui.program.setnode.SetNode;
import gui.program.setnode.SetNode.Type;

import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class NoActionViewPart extends JPanel implements SetNodeViewPart {

    /**
     * Held in a field so that exit removes the same instance that enter added.
     */
    private final ItemListener noActionRadioButtonItemListener;
    private JRadioButton noActionRadioButton;
    /**
     * Null before the first enter; the listener depends on it being set.
     */
    private SetNode node;

    @Inject
    public NoActionViewPart(ViewContext viewContext) {
        setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

        noActionRadioButton = new JRadioButton();
        noActionRadioButton.setName("ActionCard.noAction");
        noActionRadioButton.setText(viewContext.getTextResource(TextResource.class).noAction());
        noActionRadioButtonItemListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                // Deselection is ignored, and selecting sets NO_ACTION while the node resets the
                // other action settings.
                if (evt.getStateChange() == ItemEvent.SELECTED) {
                    node.setTypeAndResetOthers(Type.NO_ACTION);
                }
            }
        };

        add(noActionRadioButton);
    }

    @Override
    public void enter(SetNode node) {
        this.node = node;
        // The node is assigned before the listener is attached, so no event can reach a listener
        // whose node is still unset.
        noActionRadioButton.addItemListener(noActionRadioButtonItemListener);
    }

    @Override
    public void exit() {
        noActionRadioButton.removeItemListener(noActionRadioButtonItemListener);
    }

    @Override
    public JComponent getPanel() {
        return this;
    }

    @Override
    public void setButtonGroup(EnumButtonGroup<Type> buttonGroup) {
        // No field keeps the group, because nothing in this part selects a button by type.
        buttonGroup.add(Type.NO_ACTION, noActionRadioButton);
    }
}
