/*
 * Builds one row of the set node editor for the expression output action. The row holds a radio
 * button, a combo box of output pins and an injected expression editor. enter fills the combo with
 * a placeholder token followed by unassigned outputs, keeping registers only when they have a
 * user-defined name. It then restores the stored pin only if the node already has the expression
 * type, binds the editor to the node and attaches the listeners; exit detaches them. Picking a pin
 * or committing text writes to the node and selects the expression action in the shared button
 * group.
 */
package com.ur.program.nodes.setnode.infrastructure;

import static gui.program.setnode.SetNode.Type.EXPRESSION_OUTPUT_ACTION;

import com.ur.i18n.TextResource;
import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.pin.Register;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.pin.service.IOService.Unassigned;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.ComboBox;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.util.CollectionUtils;
import com.ur.util.Conjunction;
import com.ur.util.Disjunction;
import com.ur.util.Predicate;
import com.ur.util.Predicate.Not;
import com.ur.view.gui.textfield.ExpressionField;

import gui.program.setnode.SetNode;
import gui.program.setnode.SetNode.Type;
import gui.swing.renderers.PinComboBoxModel;
import gui.swing.renderers.PinRenderingStrategy;
import gui.tools.BoundsPopupMenuListener;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class SetOutputExpressionWithExpressionViewPart extends JPanel
        implements SetNodeViewPart {

    /**
     * Kept for the text resource that supplies the placeholder entry on each enter.
     */
    private final ViewContext viewContext;
    private final IOService ioLookupService;
    /**
     * Queried on each enter for the Immi component, which decides whether the popup listener is
     * enabled.
     */
    private final InstallationComponentLookup installationLookupService;
    private final ItemListener setExpressionOutputRadioButtonItemListener;
    private final ActionListener expressionOutputSelectionActionListener;
    private final ActionListener expressionTextFieldActionListener;
    private EnumButtonGroup<Type> buttonGroup;
    private JRadioButton setExpressionOutputRadioButton;
    private JComboBox expressionOutputSelection;
    /**
     * The injected editor is restyled in the constructor and rebound to each node by enter through
     * setNodeWithExpression.
     */
    private ExpressionField expressionTextField;
    private SetNode node;

    @Inject
    public SetOutputExpressionWithExpressionViewPart(ViewContext viewContext,
            IOService ioLookupService,
            InstallationComponentLookup installationLookupService,
            ExpressionField expEdit) {

        this.viewContext = viewContext;
        this.ioLookupService = ioLookupService;
        this.installationLookupService = installationLookupService;

        setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
        setExpressionOutputRadioButton = new JRadioButton();
        setExpressionOutputRadioButton.setName("ActionCard.outputExpression");
        setExpressionOutputRadioButton
                .setText(viewContext.getTextResource(TextResource.class).Set());
        setExpressionOutputRadioButtonItemListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                // Only the SELECTED transition switches the node to the expression type.
                if (evt.getStateChange() == ItemEvent.SELECTED) {
                    node.setTypeAndResetOthers(EXPRESSION_OUTPUT_ACTION);
                }
            }
        };

        expressionOutputSelection = new ComboBox();
        expressionOutputSelection.setName("ActionCard.outputExpressionSelection");
        expressionOutputSelection.setPreferredSize(new Dimension(200, 28));
        expressionOutputSelectionActionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                selectSignal();
            }
        };
        ComboBoxRenderer.bindRenderer(expressionOutputSelection, new PinRenderingStrategy());

        Font valueFont = viewContext.getFontFactory().getRelativeFont(URFontFactory.Style.BOLD);
        expressionTextField = expEdit;
        expressionTextField.setFont(valueFont);
        expressionTextField.setHorizontalAlignment(JTextField.CENTER);
        expressionTextField.setPreferredSize(new Dimension(250, 28));
        expressionTextField.setName("ActionCard.outputExpressionValue");

        // On commit, tells the node its text changed and then selects the expression action in the
        // group.
        expressionTextFieldActionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                node.textHasChanged();
                buttonGroup.select(EXPRESSION_OUTPUT_ACTION);
            }
        };

        add(setExpressionOutputRadioButton);
        add(expressionOutputSelection);
        add(expressionTextField);
    }

    @Override
    public void enter(SetNode node) {
        this.node = node;
        PinComboBoxModel model = new PinComboBoxModel();
        model.addElement(viewContext.getTextResource(TextResource.class).tokenOutputAbbrev());
        // An output is kept when either branch holds: unassigned and not a Register, or
        // unassigned, a Register and user-named. For example, an unassigned non-register output
        // passes the first branch. An unassigned register with no user name fails both branches,
        // and so does any assigned output.
        Disjunction<Pin<?>> disjunctionExpression = new Disjunction<Pin<?>>();
        disjunctionExpression.addFilter(new Conjunction<Pin<?>>(new Unassigned(),
                new Not<Pin<?>>(new Predicate.ByType(Register.class))));
        disjunctionExpression.addFilter(new Conjunction<Pin<?>>(new Unassigned(),
                new Predicate.ByType(Register.class), new IOService.WithUserDefinedName()));
        model.addAllElements(CollectionUtils.filter(ioLookupService.getAllOutputs(), disjunctionExpression));

        expressionOutputSelection.setModel(model);

        PinReference selectedDigitalOutput = node.getDigitalExpressionPinReference();
        // With no stored reference, the placeholder at index 0 is shown. With a stored reference,
        // it is selected only when the node's type is the expression action; otherwise no
        // selection call is made here.
        if (selectedDigitalOutput == null) {
            expressionOutputSelection.setSelectedIndex(0);
        } else {
            if (node.getType() == EXPRESSION_OUTPUT_ACTION) {
                model.selectPinReference(selectedDigitalOutput);
            }
        }
        expressionTextField.setNodeWithExpression(node);
        // Enabled whenever a reference is stored, whatever the node's type is.
        expressionTextField.setEnabled(selectedDigitalOutput != null);
        final boolean immiEnabled = isEuromap67Enabled(installationLookupService);
        BoundsPopupMenuListener.enableOnComboBox(expressionOutputSelection, immiEnabled);

        // Attached last, so the model install and the selections above do not call selectSignal.
        addListeners();
    }

    @Override
    public void exit() {
        removeListeners();
    }

    private void addListeners() {
        setExpressionOutputRadioButton.addItemListener(setExpressionOutputRadioButtonItemListener);
        expressionOutputSelection.addActionListener(expressionOutputSelectionActionListener);
        expressionTextField.addActionListener(expressionTextFieldActionListener);
    }

    private void removeListeners() {
        expressionTextField.removeActionListener(expressionTextFieldActionListener);
        expressionOutputSelection.removeActionListener(expressionOutputSelectionActionListener);
        setExpressionOutputRadioButton.removeItemListener(setExpressionOutputRadioButtonItemListener);
    }

    @Override
    public JComponent getPanel() {
        return this;
    }

    @Override
    public void setButtonGroup(EnumButtonGroup<Type> buttonGroup) {
        this.buttonGroup = buttonGroup;
        buttonGroup.add(EXPRESSION_OUTPUT_ACTION,
                setExpressionOutputRadioButton);
    }

    /**
     * Returns true only when an Immi component exists and reports enabled. A missing component
     * counts as disabled.
     */
    private boolean isEuromap67Enabled(
            InstallationComponentLookup installationLookupService) {
        if (installationLookupService.getComponent(Immi.class) != null) {
            if (installationLookupService.getComponent(Immi.class).isEnabled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A Pin is stored on the node together with the expression type, and the expression button is
     * selected. Any other entry clears the expression output only when one is set.
     */
    private void selectSignal() {
        Object signal = expressionOutputSelection.getSelectedItem();
        if (signal instanceof Pin) {
            Pin<?> selectedOutput = (Pin<?>) signal;
            node.setOutputExpressionAndType(selectedOutput);
            buttonGroup.select(EXPRESSION_OUTPUT_ACTION);
        } else if (node.getDigitalExpressionOutput() != null) {
            node.setDigitalExpressionOutput(null);
        }
    }
}
