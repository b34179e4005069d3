/*
 * One row of the Set card: a radio button for the increment-variable action next to a combo box of
 * variables. enter binds a SetNode, fills a fresh model with a placeholder followed by the
 * variables unique by name, and preselects the node's variable or the placeholder. Only then does
 * it attach listeners, which exit removes again. Choosing a variable stores it on the node
 * together with the type and checks the radio button through the shared group; choosing the
 * placeholder clears the stored variable.
 */
package com.ur.program.nodes.setnode.infrastructure;

import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.program.internal.TextResource;
import com.ur.swing.ComboBox;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.ViewContext;
import com.ur.util.CollectionUtils;
import com.ur.util.Conjunction;
import com.ur.util.Predicate;
import com.ur.view.naming.UniqueByName;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.domain.VariableLookupService;

import gui.program.setnode.SetNode;
import gui.program.setnode.SetNode.Type;
import gui.swing.renderers.VariableComboBoxModel;
import gui.swing.renderers.VariableRenderingStrategy;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class IncrementVariableViewPart extends JPanel implements SetNodeViewPart {

    private final ViewContext viewContext;
    private final VariableLookupService lookupService;
    /**
     * Kept in a field so that exit can remove the very instance that enter added.
     */
    private final ItemListener incrementVariableRadioButtonItemListener;
    /**
     * Kept for the same reason: add and remove must receive the same listener object.
     */
    private final ActionListener variableSelectionActionListener;
    /**
     * Set by setButtonGroup. selectVariable uses it, so setButtonGroup has to be called before any
     * variable is picked.
     */
    private EnumButtonGroup<Type> buttonGroup;
    private JRadioButton incrementVariableRadioButton;
    private JComboBox variableSelection;
    /**
     * Null until the first enter. Both listeners dereference it, which is why they are attached
     * only in enter.
     */
    private SetNode node;

    @Inject
    public IncrementVariableViewPart(ViewContext viewContext, VariableLookupService lookupService) {
        this.viewContext = viewContext;
        this.lookupService = lookupService;

        setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

        incrementVariableRadioButton = new JRadioButton();
        incrementVariableRadioButton.setName("ActionCard.incrementVariable");
        incrementVariableRadioButton.setText(
                viewContext.getTextResource(TextResource.class).actionCardIncrementInstallationVariableWithOne());
        incrementVariableRadioButtonItemListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                if (evt.getStateChange() == ItemEvent.SELECTED) {
                    // Deselection events are ignored, because the button that becomes selected
                    // handles its own type. Selecting sets the type and lets the node reset the
                    // other action settings.
                    node.setTypeAndResetOthers(Type.INCREMENT_VARIABLE);
                }
            }
        };

        variableSelection = new ComboBox();
        variableSelection.setName("ActionCard.incrementVariableSelection");
        variableSelection.setPreferredSize(new Dimension(200, 28));
        // The rendering strategy decides how Variable entries appear in the list.
        ComboBoxRenderer.bindRenderer(variableSelection, new VariableRenderingStrategy());
        variableSelectionActionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                selectVariable();
            }
        };

        add(incrementVariableRadioButton);
        add(variableSelection);
    }

    @Override
    public void enter(SetNode node) {
        this.node = node;
        // A new model on each enter makes the list reflect the variables that exist now.
        VariableComboBoxModel model = new VariableComboBoxModel();
        model.addElement(viewContext.getTextResource(TextResource.class).placeholderVariable());
        // The conjunction keeps only Variable instances and drops entries whose name repeats, so
        // each name appears once.
        model.addVariables(CollectionUtils.filter(lookupService.getAllNamedEntities(),
                new Conjunction<NamedEntity>(new UniqueByName(), new Predicate.ByType<>(Variable.class))));
        if (node.getIncrementVariable() == null) {
            // Index 0 is the placeholder text added just above, shown when the node has no
            // variable.
            model.setSelectedItem(model.getElementAt(0));
        } else {
            model.selectVariable(node.getIncrementVariable());
        }
        // Listeners are attached only after the model is installed and preselected, so filling it
        // does not run selectVariable and overwrite the node.
        variableSelection.setModel(model);
        addListeners();
    }

    @Override
    public void exit() {
        removeListeners();
    }

    private void addListeners() {
        incrementVariableRadioButton.addItemListener(incrementVariableRadioButtonItemListener);
        variableSelection.addActionListener(variableSelectionActionListener);
    }

    private void removeListeners() {
        // Removing both listeners keeps a node that has been left from receiving edits made while
        // the card is hidden.
        variableSelection.removeActionListener(variableSelectionActionListener);
        incrementVariableRadioButton.removeItemListener(incrementVariableRadioButtonItemListener);
    }

    @Override
    public JComponent getPanel() {
        return this;
    }

    @Override
    public void setButtonGroup(EnumButtonGroup<Type> buttonGroup) {
        this.buttonGroup = buttonGroup;
        // Registering under INCREMENT_VARIABLE lets the card and selectVariable check this button
        // by type.
        buttonGroup.add(Type.INCREMENT_VARIABLE, incrementVariableRadioButton);
    }

    private void selectVariable() {
        Object selected = variableSelection.getSelectedItem();
        // Only real Variable entries count; the placeholder String falls through to the else
        // branch.
        if (selected instanceof Variable) {
            // The variable and the type are stored together, and the group then checks this row's
            // button, e.g. picking a variable while "no action" is checked moves the check here.
            node.setIncrementVariableAndType((Variable) selected);
            buttonGroup.select(Type.INCREMENT_VARIABLE);
        } else if (node.getIncrementVariable() != null) {
            node.setIncrementVariable(null);
        }
    }
}
