/*
 * Swing card that lets the user pick a variable whose position a waypoint node should use. The
 * constructor builds the widgets and then sets their texts, icons and help id. Each updateCard
 * call rebuilds the combo box from the defined program and installation variables and selects the
 * node's current variable. A selection change writes the chosen variable back to the node. After a
 * rebuild or a selection change, a warning is shown if the choice is an installation variable that
 * is not a pose or joint vector.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.program.internal.TextResource;
import com.ur.resources.ImageResource;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.ViewContext;
import com.ur.util.CollectionUtils;
import com.ur.util.Predicate;
import com.ur.util.logging.Log;
import com.ur.view.program.CommandPanel;
import com.ur.view.variables.InstallationVariableReference;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.core.VariableSet;
import com.ur.view.variables.domain.VariableLookupService;

import gui.program.position.WaypointNode;
import gui.program.services.GeomFeatureVariable;
import gui.swing.renderers.VariableComboBoxModel;
import gui.swing.renderers.VariableRenderingStrategy;

import java.awt.Dimension;
import java.util.Collection;

import javax.inject.Inject;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class WaypointVariableTypePanel extends CommandPanel<WaypointNode> {
    
    /**
     * Component name given to the combo box so it can be found by name.
     */
    public static final String VARIABLE_SELECTOR = "variableSelector.WaypointVariableTypePanel";
    
    private final ViewContext viewContext;
    private final VariableLookupService lookupService;
    
    // UI Members
    private JLabel moveRobotHere;
    private JLabel useVariable;
    private JComboBox variableSelectorComboBox;
    private JLabel warningLabel;

    @Inject
    public WaypointVariableTypePanel(ViewContext viewContext, VariableLookupService lookupService) {
        super(WaypointNode.class);
        this.viewContext = viewContext;
        this.lookupService = lookupService;
        
        // initComponents must run first, since the calls after it use the widget fields it creates
        // and would fail on null otherwise.
        initComponents();
        variableSelectorComboBox.setName(VARIABLE_SELECTOR);
        finalizeComponents();
    }
    
    /**
     * Also hides the warning label, so it stays hidden until updateWarningLabel finds a non-pose
     * selection.
     */
    private void finalizeComponents() {
        TextResource resources = viewContext.getTextResource(TextResource.class);
        viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_waypoint_variable");
        ComboBoxRenderer.bindRenderer(variableSelectorComboBox, new VariableRenderingStrategy());
        warningLabel.setIcon(ImageResource.formWarning());
        warningLabel.setText(resources.notAValidPose());
        warningLabel.setVisible(false);
        moveRobotHere.setText(resources.moveTheRobotToAVariablePosition());
        useVariable.setText(resources.useVariable());
    }

    @Override
    protected void updateCard() {
        // Builds a new model on every call: the placeholder text at index 0, then only the defined
        // variables.
        VariableSet variables = lookupService.getAllProgramAndInstallationVariables();
        VariableComboBoxModel model = new VariableComboBoxModel();
        model.addElement(viewContext.getTextResource(TextResource.class).placeholderVariable());
        model.addVariables(getDefinedVariables(variables));
        // With no variable on the node, the placeholder at index 0 is selected.
        if(getNode().getInternalVariable() == null) {
            model.setSelectedItem(model.getElementAt(0));
        }
        else {
            model.selectVariable(getNode().getInternalVariable());
        }
        variableSelectorComboBox.setModel(model);
        updateWarningLabel();
    }

    /**
     * Example: an installation variable whose isPoseOrJointVector is false shows the warning,
     * while the placeholder string or a program variable hides it.
     */
    private void updateWarningLabel() {
        Object selectedVariable = variableSelectorComboBox.getSelectedItem();
        if(selectedVariable instanceof InstallationVariableReference) {
            InstallationVariableReference refVar = (InstallationVariableReference) selectedVariable;
            boolean poseOrJointVector = refVar.isPoseOrJointVector();
            warningLabel.setVisible(!poseOrJointVector);
        } else {
            warningLabel.setVisible(false);
        }
    }

    /**
     * Return a collection of all defined variables
     *
     * @param all all variables
     * @return the variables that are defined
     */
    public Collection<? extends Variable> getDefinedVariables(Iterable<Variable> all) {
        // A geometric feature variable counts as defined only if it and the variable it
        // dereferences to are both defined; one that points to an undefined target is left out.
        Predicate<Variable> definedPredicate = new Predicate<Variable>() {

            @Override
            public boolean test(Variable object) {
                if(object instanceof GeomFeatureVariable) {
                    GeomFeatureVariable g = (GeomFeatureVariable) object;
                    return !g.isUndefined() && !g.dereference().isUndefined();
                }
                else {
                    return !object.isUndefined();
                }
            }
        };

        return CollectionUtils.filter(all, definedPredicate);
    }
    
    private void initComponents() {

        TextResource resources = viewContext.getTextResource(TextResource.class);

        JPanel jPanel1 = new JPanel();
        moveRobotHere = new JLabel();
        JPanel jPanel2 = new JPanel();
        useVariable = new JLabel();
        variableSelectorComboBox = new JComboBox();
        warningLabel = new JLabel();

        // The panel flows left to right, so the warning label sits beside the column holding the
        // prompt and the selector row.
        setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jPanel1.setLayout(new java.awt.GridLayout(3, 1));

        moveRobotHere.setText(resources.moveTheRobotToAVariablePosition());
        jPanel1.add(moveRobotHere);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        useVariable.setText(resources.useVariable());
        jPanel2.add(useVariable);

        // Fixed preferred size of 180 by 30 pixels for the selector.
        variableSelectorComboBox.setPreferredSize(new Dimension(180, 30));
        variableSelectorComboBox.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                variableSelectorComboBoxActionPerformed();
            }
        });
        jPanel2.add(variableSelectorComboBox);

        jPanel1.add(jPanel2);

        add(jPanel1);

        warningLabel.setText(resources.notAValidPose());
        add(warningLabel);

    }
    
    /**
     * Called for every action event of the combo box; with no node bound, it logs an error and
     * changes nothing.
     */
    private void variableSelectorComboBoxActionPerformed() {
        if (getNode() == null) {
            Log.error("WaypointVariableTypePanel.variableSelectorComboBoxActionPerformed() Error: waypointNode is null");
            return;
        }

        Object selectedItem = variableSelectorComboBox.getSelectedItem();
        // Picking the placeholder text, which is not a Variable, clears the node's variable to
        // null.
        getNode().setInternalVariable((Variable) (selectedItem instanceof Variable ? selectedItem : null));
        updateWarningLabel();
    }
}
