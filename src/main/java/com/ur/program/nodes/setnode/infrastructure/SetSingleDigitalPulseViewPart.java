/*
 * Shows one row with a radio button, a digital-output combo box and a pulse-time field, and writes
 * the user's choices into the SetNode it was last entered with. The constructor only builds the
 * widgets. enter stores the node, loads its saved pin and time into the widgets, and applies the
 * UseSteppedComboBox setting to the combo popup. Only then does it attach the listeners, so
 * loading the values does not write them back to the node. exit detaches the listeners, and
 * setButtonGroup must have run before any listener fires, because the action listener selects a
 * button through the group.
 */
package com.ur.program.nodes.setnode.infrastructure;

import com.ur.math.Time;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.program.internal.TextResource;
import com.ur.swing.ComboBox;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.ViewContext;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.UnitsValueConverterFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.io.externalapi.MinimumPulseTimeValidator;

import gui.program.setnode.SetNode;
import gui.program.setnode.SingleDigitalPulseActionState;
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

public class SetSingleDigitalPulseViewPart extends JPanel implements SetNodeViewPart
{
    private static final boolean FORCE_SI_UNITS = true;
    private final UseSteppedComboBox useSteppedComboBox;
    /**
     * The listeners are kept in fields so that exit can remove the same instances that enter
     * added.
     */
    private final ItemListener setSingleDigitalPulseRadioButtonItemListener;
    /**
     * This and pulseTimeActionListener are separate instances of the same class, and each writes
     * both the pin and the time.
     */
    private final UpdateSinglePulseListener digitalOutputSelectionActionListener;
    private final UpdateSinglePulseListener pulseTimeActionListener;
    private DigitalPinComboBoxModel digitalPinComboBoxModel;
    private JRadioButton setSingleDigitalPulseRadioButton;
    private JComboBox digitalOutputSelection;
    private NumberField pulseTime;
    private SetNode node;
    private EnumButtonGroup<SetNode.Type> buttonGroup;
    /**
     * Applied in enter only when the stepped combo box is in use.
     */
    private static final int MAXIMUM_ROW_COUNT = 9;

    @Inject
    public SetSingleDigitalPulseViewPart(ViewContext viewContext, DigitalPinComboBoxModel digitalPinComboBoxModel,
            UseSteppedComboBox useSteppedComboBox, MinimumPulseTimeValidator minimumPulseTimeValidator)
    {
        this.useSteppedComboBox = useSteppedComboBox;
        TextResource textResource = viewContext.getTextResource(TextResource.class);

        this.digitalPinComboBoxModel = digitalPinComboBoxModel;

        setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

        setSingleDigitalPulseRadioButton = new JRadioButton();
        setSingleDigitalPulseRadioButton.setName("ActionCard.singleDigitalPulse");
        setSingleDigitalPulseRadioButton.setText(textResource.setSinglePulse());
        setSingleDigitalPulseRadioButtonItemListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt)
            {
                // Only SELECTED changes the node's type. The DESELECTED event that a button gets
                // when another button in the group is chosen is ignored.
                if (evt.getStateChange() == ItemEvent.SELECTED){
                    node.setTypeAndResetOthers(SetNode.Type.SINGLE_DIGITAL_PULSE);
                }
            }
        };

        digitalOutputSelection = new ComboBox();

        PinRenderingStrategy pinRenderingStrategy = new PinRenderingStrategy();

        ComboBoxRenderer.bindRenderer(digitalOutputSelection, pinRenderingStrategy);
        digitalOutputSelection.setName("ActionCard.singleDigitalPulseSelection");
        // The model is shared with enter, which refills it and selects the stored pin on each
        // entry.
        digitalOutputSelection.setModel(digitalPinComboBoxModel);
        digitalOutputSelection.setPreferredSize(new Dimension(200, 28));

        digitalOutputSelectionActionListener = new UpdateSinglePulseListener();

        pulseTime = new NumberField();
        pulseTime.setValueConverter(UnitsValueConverterFactory.getTimeConverter(FORCE_SI_UNITS));
        pulseTime.setPreferredSize(new Dimension(120, 28));
        pulseTime.setName("ActionCard.singleDigitalPulseTime");
        // The minimum-pulse validator reports too-short times as errors, and the mode below limits
        // input to positive numbers.
        pulseTime.setErrorValidationStrategy(new ValidationStrategy[]{minimumPulseTimeValidator});
        pulseTime.setMode(Mode.PositiveNumbers);

        pulseTimeActionListener = new UpdateSinglePulseListener();

        add(setSingleDigitalPulseRadioButton);
        add(digitalOutputSelection);
        add(pulseTime);
    }

    @Override
    public void enter(SetNode node)
    {
        this.node = node;

        SingleDigitalPulseActionState singleDigitalPulseActionState = node.getSingleDigitalPulseActionState();
        PinReference pinReference = singleDigitalPulseActionState.getPinReference();

        // The widgets are filled before addListeners runs, so these writes cannot trigger a node
        // update.
        pulseTime.setValue(singleDigitalPulseActionState.getTime());
        // With no stored pin the time field is disabled, because there is no output to pulse yet.
        pulseTime.setEnabled(pinReference != null);
        digitalPinComboBoxModel.initializeAndSelect(pinReference);
        boolean immiEnabled = useSteppedComboBox.isSteppedComboBox();
        BoundsPopupMenuListener.enableOnComboBox(digitalOutputSelection, immiEnabled);
        // When stepped mode is off, the row count is left unchanged, so a value set on an earlier
        // entry stays.
        if(immiEnabled)
        {
            digitalOutputSelection.setMaximumRowCount(MAXIMUM_ROW_COUNT);
        }

        // Each enter adds the listeners again, so every enter needs a matching exit, or updates
        // would fire twice.
        addListeners();
    }

    @Override
    public void exit()
    {
        // After removal, edits made to the widgets no longer reach the node.
        removeListeners();
    }

    private void addListeners()
    {
        setSingleDigitalPulseRadioButton.addItemListener(setSingleDigitalPulseRadioButtonItemListener);
        digitalOutputSelection.addActionListener(digitalOutputSelectionActionListener);
        pulseTime.addActionListener(pulseTimeActionListener);
    }

    private void removeListeners()
    {
        pulseTime.removeActionListener(pulseTimeActionListener);
        digitalOutputSelection.removeActionListener(digitalOutputSelectionActionListener);
        setSingleDigitalPulseRadioButton.removeItemListener(setSingleDigitalPulseRadioButtonItemListener);
    }

    @Override
    public JComponent getPanel()
    {
        return this;
    }

    @Override
    public void setButtonGroup(EnumButtonGroup<SetNode.Type> buttonGroup)
    {
        this.buttonGroup = buttonGroup;
        // Registers this radio button under SINGLE_DIGITAL_PULSE, so the listener below can select
        // it by type.
        buttonGroup.add(SetNode.Type.SINGLE_DIGITAL_PULSE, setSingleDigitalPulseRadioButton);
    }

    /**
     * Handles actions from the combo box and the time field alike. It reads both widgets and
     * stores the pair on the node.
     */
    private class UpdateSinglePulseListener implements ActionListener
    {

        @Override
        public void actionPerformed(ActionEvent e)
        {
            Pin selectedPin = getPin();
            // The time is stored even when the pin is null. The cast assumes that the field's time
            // converter yields Time values.
            node.setSingleDigitalPulseAndType(selectedPin,(Time) pulseTime.getValue());
            // The radio button is selected only when a real Pin was chosen, so an empty selection
            // leaves the type choice alone.
            if (selectedPin != null){
                buttonGroup.select(SetNode.Type.SINGLE_DIGITAL_PULSE);
            }
        }

        private Pin getPin(){
            // instanceof is false for null and for any non-Pin item in the model, and both cases
            // map to null.
            if(digitalOutputSelection.getSelectedItem() instanceof Pin) {
                return (Pin) digitalOutputSelection.getSelectedItem();
            } else {
                return null;
            }
        }
    }
}
