/*
 * Builds one row of the set node editor for the analog output action. The row holds a radio button
 * that picks the action type, a combo box of analog output pins and named float registers, and a
 * numeric value field. The constructor only creates the widgets and listener objects. enter binds
 * a node, rebuilds the pin list, picks validation, mode and unit for the current choice, then
 * attaches the listeners; exit detaches them. Listeners are attached only between enter and exit,
 * so their callbacks can rely on the node field being set.
 */
package com.ur.program.nodes.setnode.infrastructure;

import com.ur.i18n.TextResource;
import com.ur.polyscope.pin.AnalogIOPin;
import com.ur.polyscope.pin.Register;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.ComboBox;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.ViewContext;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.Units;
import com.ur.swing.units.UnitsConverter;
import com.ur.swing.units.ValueConverter;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.CollectionUtils;

import gui.program.setnode.SetNode;
import gui.program.setnode.SetNode.Type;
import gui.program.validation.SetNodeValidationStrategyProvider;
import gui.swing.renderers.PinComboBoxModel;
import gui.swing.renderers.PinRenderingStrategy;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.util.Arrays;

import javax.inject.Inject;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class SetAnalogOutputViewPart extends JPanel implements SetNodeViewPart {
    /**
     * Compared with the analog output domain of the node and of the pin. The value 0 picks the
     * current validator and the mA unit; any other value picks the potential validator and volts.
     */
    public static final int _4_TO_20mA = 0;

    private final ViewContext viewContext;
    private final IOService ioLookupService;
    private final SetNodeValidationStrategyProvider setNodeValidationStrategyProvider;
    private final ActionListener analogOutputSelectionActionListener;
    private final ItemListener setAnalogOutputRadioButtonItemListener;
    private final ActionListener analogValueActionListener;
    private JRadioButton setAnalogOutputRadioButton;
    private JComboBox analogOutputSelection;
    private NumberField analogValue;
    /**
     * Set by enter and read by every listener, so it is non-null whenever listeners are attached.
     */
    private SetNode node;
    /**
     * Given by setButtonGroup. The selection handler calls select on it, so it must be set before
     * the user picks a pin.
     */
    private EnumButtonGroup<Type> buttonGroup;

    @Inject
    public SetAnalogOutputViewPart(ViewContext viewContext,
                                   IOService ioLookupService,
            SetNodeValidationStrategyProvider setNodeValidationStrategyProvider) {
        this.viewContext = viewContext;
        this.ioLookupService = ioLookupService;
        this.setNodeValidationStrategyProvider = setNodeValidationStrategyProvider;

        setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

        setAnalogOutputRadioButton = new JRadioButton();
        setAnalogOutputRadioButton.setName("ActionCard.analogOutput");
        setAnalogOutputRadioButton.setText(viewContext.getTextResource(TextResource.class).setAnalogOutput());
        setAnalogOutputRadioButtonItemListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                // Only the SELECTED transition acts. The deselection event that arrives when
                // another button in the group takes over is ignored.
                if (evt.getStateChange() == ItemEvent.SELECTED) {
                    node.setTypeAndResetOthers(Type.ANALOG_OUTPUT_ACTION);
                }
            }
        };

        analogOutputSelection = new ComboBox();
        analogOutputSelection.setName("ActionCard.analogOutputSelection");
        
        // placeholder entries until enter() installs the real pin model
        analogOutputSelection.setModel(new DefaultComboBoxModel<String>(new String[] {"initialization...", " "}));
        analogOutputSelection.setPreferredSize(new Dimension(200, 28));
        analogOutputSelectionActionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                analogOutputSelectionActionPerformed();
            }
        };
        PinRenderingStrategy pinRenderingStrategy = new PinRenderingStrategy();
        ComboBoxRenderer.bindRenderer(analogOutputSelection, pinRenderingStrategy);

        // Values come back as Double, which the value listener relies on when it casts getValue.
        analogValue = new NumberField(new ValueConverter.DoubleConverter(UnitsConverter.NULL_CONVERTER));
        analogValue.setName("ActionCard.analogValue");
        analogValue.setHorizontalAlignment(JTextField.TRAILING);
        // Starts at 0.0 in mA until enter overwrites the value and unit. The pattern "#.0" always
        // prints one decimal, so 3 shows as "3.0" and 0.5 as ".5".
        analogValue.setText("0.0");
        analogValue.setPreferredSize(new Dimension(120, 28));
        analogValue.setFormat(new DecimalFormat("#.0"));
        analogValue.setUnit(Units.getText().unitMa());
        analogValue.setName("ActionCard.analogValue");
        analogValueActionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                node.setAnalogValue((Double) analogValue.getValue());
            }
        };

        add(setAnalogOutputRadioButton);
        add(analogOutputSelection);
        add(analogValue);
    }

    /**
     * Builds a new model on every entry, so the list reflects the pins known at that moment.
     * Order: a placeholder token at index 0, then standard analog pins, then custom analog pins,
     * then general purpose float registers that have a user-defined name. Listeners are attached
     * last, so the setModel and setSelectedIndex calls made here do not write back into the node.
     */
    @Override
    public void enter(SetNode node) {
        this.node = node;
        // The value can be edited only once the node already has an analog output.
        analogValue.setEnabled(node.getAnalogOutput() != null);
        analogValue.setValue(node.getAnalogValue());

        PinComboBoxModel model = new PinComboBoxModel();
        model.addElement(viewContext.getTextResource(TextResource.class).tokenAnalogOutputAbbrev());
        model.addAllElements(ioLookupService.getStandardAnalogOutputPins());
        model.addAllElements(ioLookupService.getCustomAnalogOutputPins());
        model.addAllElements(CollectionUtils.filter(
                Arrays.asList(ioLookupService.getGeneralPurposeFloatOutputRegisters()),
                new IOService.WithUserDefinedName()));
        analogOutputSelection.setModel(model);
        if (node.getAnalogPinReference() == null) {
            // Index 0 is the placeholder token, which is not a Pin.
            analogOutputSelection.setSelectedIndex(0);
        } else {
            model.selectPinReference(node.getAnalogPinReference());
        }
        // Validation follows the selected item. A register accepts any number in Standard mode. An
        // analog pin accepts positive numbers, checked as current when the node's domain is 0 and
        // as potential otherwise. For the placeholder neither branch runs, so the strategy and
        // mode set before stay in place.
        if (analogOutputSelection.getSelectedItem() instanceof Register) {
            analogValue.setErrorValidationStrategy(new ValidationStrategy[]{ValidationFactory.getNumberValidator()});
            analogValue.setMode(Mode.Standard);
        } else if (analogOutputSelection.getSelectedItem() instanceof AnalogIOPin) {
            if (node.getAnalogOutputDomain() == _4_TO_20mA) {
                analogValue.setErrorValidationStrategy(new ValidationStrategy[] {setNodeValidationStrategyProvider.getElectricalCurrentValidator()});
            } else {
                analogValue.setErrorValidationStrategy(new ValidationStrategy[] {setNodeValidationStrategyProvider.getElectricalPotentialValidator()});
            }
            analogValue.setMode(Mode.PositiveNumbers);
        }
        // Needs the node field set above, because the unit is read from the node.
        updateAnalogUnitLabel();
        addListeners();
    }

    @Override
    public void exit() {
        removeListeners();
    }

    private void addListeners() {
        analogOutputSelection.addActionListener(analogOutputSelectionActionListener);
        setAnalogOutputRadioButton.addItemListener(setAnalogOutputRadioButtonItemListener);
        analogValue.addActionListener(analogValueActionListener);
    }

    private void removeListeners() {
        analogValue.removeActionListener(analogValueActionListener);
        setAnalogOutputRadioButton.removeItemListener(setAnalogOutputRadioButtonItemListener);
        analogOutputSelection.removeActionListener(analogOutputSelectionActionListener);
    }

    @Override
    public JComponent getPanel() {
        return this;
    }

    @Override
    public void setButtonGroup(EnumButtonGroup<Type> buttonGroup) {
        // Registers the radio button under the analog type, so the selection handler can select it
        // through the group.
        this.buttonGroup = buttonGroup;
        buttonGroup.add(Type.ANALOG_OUTPUT_ACTION, setAnalogOutputRadioButton);
    }

    /**
     * Reads the node's stored output, not the combo selection. No output gives mA. An analog pin
     * gives mA for domain 0 and volts otherwise. Any other output, such as a register, gives no
     * unit. It runs only from enter, so after a pin change the unit updates on the next enter.
     */
    private void updateAnalogUnitLabel() {
        if (node.getAnalogOutput() == null) {
            analogValue.setUnit(Units.getText().unitMa());
        } else if (node.getAnalogOutput() instanceof AnalogIOPin) {
            if (((AnalogIOPin) node.getAnalogOutput()).getAnalogOutputDomain() == _4_TO_20mA) {
                analogValue.setUnit(Units.getText().unitMa());
            } else {
                analogValue.setUnit(Units.getText().unitVolts());
            }
        } else {
            analogValue.setUnit("");
        }
    }

    /**
     * Picking a Pin stores it on the node together with the analog type, then selects the analog
     * button. Picking the placeholder clears the output only when one is set, so the node is not
     * written when nothing changes.
     */
    private void analogOutputSelectionActionPerformed() {
        if (analogOutputSelection.getSelectedItem() instanceof Pin) {
            Pin<?> selectAnalogOutput = (Pin<?>) analogOutputSelection.getSelectedItem();
            node.setAnalogOutputAndType(selectAnalogOutput);
            buttonGroup.select(Type.ANALOG_OUTPUT_ACTION);
        } else if (node.getAnalogOutput() != null) {
            node.setAnalogOutput(null);
        }
    }
}
