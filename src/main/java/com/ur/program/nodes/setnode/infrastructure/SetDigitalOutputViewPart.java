/*
 * Builds one row of the set node editor for the digital output action. The row holds a radio
 * button for the action type, a combo box of digital pins backed by an injected model, and a
 * low/high value combo box. enter binds the node, has the pin model load and select the node's
 * stored pin reference, sets the value and whether it can be edited, configures the popup, then
 * attaches the listeners; exit detaches them. Pin and value changes are written directly to the
 * bound node. Picking a pin also selects the digital action in the shared button group.
 */
package com.ur.program.nodes.setnode.infrastructure;

import com.ur.i18n.TextResource;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.ComboBox;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.ViewContext;

import gui.program.setnode.SetNode;
import gui.program.setnode.SetNode.Type;
import gui.swing.renderers.PinRenderingStrategy;
import gui.tools.BoundsPopupMenuListener;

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

public class SetDigitalOutputViewPart extends JPanel implements SetNodeViewPart {

    private final ItemListener setDigitalOutputRadioButtonItemListener;
    private final ActionListener digitalOutputSelectionActionListener;
    private final ActionListener digitalValueActionListener;
    /**
     * Set by setButtonGroup and used by selectSignal whenever a Pin is picked, so it must be set
     * before user input.
     */
    private EnumButtonGroup<Type> buttonGroup;
    private JRadioButton setDigitalOutputRadioButton;
    private JComboBox digitalOutputSelection;
    private JComboBox digitalValue;
    private SetNode setNode;
    /**
     * Installed once in the constructor. enter refreshes it in place through initializeAndSelect
     * instead of replacing it.
     */
    private DigitalPinComboBoxModel digitalPinComboBoxModel;
    private final UseSteppedComboBox useSteppedComboBox;
    /**
     * Row cap applied only when the stepped combo box is in use. Otherwise the row count is left
     * as it was.
     */
    private final static int MAXIMUM_ROW_COUNT = 9;

    @Inject
    public SetDigitalOutputViewPart(ViewContext viewContext, DigitalPinComboBoxModel digitalPinComboBoxModel,
            UseSteppedComboBox useSteppedComboBox) {
        this.digitalPinComboBoxModel = digitalPinComboBoxModel;
        this.useSteppedComboBox = useSteppedComboBox;
        setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
        setDigitalOutputRadioButton = new JRadioButton();
        setDigitalOutputRadioButton.setName("ActionCard.digitalOutput");
        setDigitalOutputRadioButton.setText(viewContext.getTextResource(TextResource.class).setDigitalOutput());
        setDigitalOutputRadioButtonItemListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                // Only the SELECTED transition switches the node. The matching deselection event
                // is ignored.
                if (evt.getStateChange() == ItemEvent.SELECTED) {
                    setNode.setTypeAndResetOthers(Type.DIGITAL_OUTPUT_ACTION);
                }
            }
        };
        digitalOutputSelection = new ComboBox();

        PinRenderingStrategy pinRenderingStrategy = new PinRenderingStrategy();
        ComboBoxRenderer.bindRenderer(digitalOutputSelection, pinRenderingStrategy);
        digitalOutputSelection.setName("ActionCard.digitalOutputSelection");
        digitalOutputSelection.setModel(digitalPinComboBoxModel);
        digitalOutputSelection.setPreferredSize(new Dimension(200, 28));
        digitalOutputSelectionActionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                selectSignal(digitalOutputSelection.getSelectedItem());
            }
        };
        // The selected index of this combo box is the node's digital value: enter sets the index
        // from getDigitalValue, and the handler writes the index back.
        digitalValue = new JComboBox<>();
        digitalValue.setModel(new DigitalLowHiComboBoxModel());
        digitalValue.setPreferredSize(new Dimension(100, 28));
        digitalValue.setName("ActionCard.digitalOutputValue");
        digitalValueActionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                digitalValueActionPerformed();
            }
        };
        add(setDigitalOutputRadioButton);
        add(digitalOutputSelection);
        add(digitalValue);
    }

    @Override
    public void enter(SetNode setNode) {
        this.setNode = setNode;
        PinReference selectedDigitalOutput = setNode.getDigitalPinReference();
        digitalPinComboBoxModel.initializeAndSelect(selectedDigitalOutput);
        // The stored value must be a valid index into the low/high model.
        // JComboBox.setSelectedIndex throws IllegalArgumentException for an index outside the
        // model.
        digitalValue.setSelectedIndex(setNode.getDigitalValue());
        // The value can be edited only when this action is the node's current type and a digital
        // output is set.
        digitalValue.setEnabled(setNode.getType().equals(Type.DIGITAL_OUTPUT_ACTION) && setNode.getDigitalOutput() != null);
        final boolean immiEnabled = useSteppedComboBox.isSteppedComboBox();
        // Enabled or disabled on every entry, so it follows the current stepped setting. The row
        // cap is applied only in the enabled case.
        BoundsPopupMenuListener.enableOnComboBox(digitalOutputSelection, immiEnabled);
        if (immiEnabled) {
           digitalOutputSelection.setMaximumRowCount(MAXIMUM_ROW_COUNT);
        }
        // Runs after the programmatic selections above, so those selections do not fire the
        // handlers.
        addListeners();
    }

    @Override
    public void exit() {
        removeListeners();
    }

    private void addListeners() {
        setDigitalOutputRadioButton.addItemListener(setDigitalOutputRadioButtonItemListener);
        digitalOutputSelection.addActionListener(digitalOutputSelectionActionListener);
        digitalValue.addActionListener(digitalValueActionListener);
    }

    private void removeListeners() {
        digitalValue.removeActionListener(digitalValueActionListener);
        digitalOutputSelection.removeActionListener(digitalOutputSelectionActionListener);
        setDigitalOutputRadioButton.removeItemListener(setDigitalOutputRadioButtonItemListener);
    }

    @Override
    public JComponent getPanel() {
        return this;
    }

    @Override
    public void setButtonGroup(EnumButtonGroup<Type> buttonGroup) {
        this.buttonGroup = buttonGroup;
        buttonGroup.add(Type.DIGITAL_OUTPUT_ACTION, setDigitalOutputRadioButton);
    }

    /**
     * Writes only when the field is enabled and the index differs from the stored value.
     * Re-picking the same entry therefore changes neither the node nor its type.
     */
    private void digitalValueActionPerformed() {
        if (digitalValue.isEnabled() && setNode.getDigitalValue() != digitalValue.getSelectedIndex()) {
            setNode.setDigitalValueAndType(digitalValue.getSelectedIndex());
        }
    }

    /**
     * A Pin is stored on the node together with the digital type, and the digital button is
     * selected. Any other entry clears the output only when one is set.
     */
    private void selectSignal(Object signal) {
        if (signal instanceof Pin) {
            Pin<?> selectedOutput = (Pin<?>) signal;
            setNode.setDigitalOutputAndType(selectedOutput);
            buttonGroup.select(Type.DIGITAL_OUTPUT_ACTION);
        } else if (setNode.getDigitalOutput() != null) {
            setNode.setDigitalOutput(null);
        }
    }
}
