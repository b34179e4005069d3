/*
 * Edits the analog-input form of a wait node with four widgets: a radio button for that wait type,
 * a combo box of input sources, a ">"/"<" comparison combo and a numeric threshold field. The
 * constructor builds the widgets and subscribes to masterboard analog input ranges, which refresh
 * the field's unit and validator whenever a node is bound. enter binds a node: it re-subscribes to
 * tool communication info, fills the widgets through updateModel and only then attaches the
 * listeners, so loading the widgets does not write back to the node. exit detaches the listeners,
 * drops the subscription and clears the node. setButtonGroup must run before a source is picked,
 * because the source handler selects this wait type in that group.
 */
package com.ur.program.nodes.waitnode;

import com.ur.i18n.TextResource;
import com.ur.lang.react.Consumer;
import com.ur.lang.react.Function;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.Masterboard;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.pin.AnalogIOPin;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.pin.Register;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.program.nodes.infrastructure.waitnode.WaitNodeViewPart;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.Units;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.CollectionUtils;
import com.ur.util.event.Subscription;

import gui.program.WaitNode;
import gui.program.validation.WaitNodeValidationStrategyProvider;
import gui.swing.renderers.PinComboBoxModel;
import gui.swing.renderers.PinRenderingStrategy;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.inject.Inject;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class WaitOnAnalogInputPanel extends JPanel implements WaitNodeViewPart
{
    /**
     * Range code that getUnitLabel and getValueValidationStrategy treat as 4-20 mA current mode;
     * any other code is treated as voltage.
     */
    public static final int _4_TO_20mA = 0;

    private final IOService ioService;
    private final ViewContext viewContext;
    private final WaitNodeValidationStrategyProvider validationProvider;
    private final Recipe<ToolCommInfo> toolCommInfoRecipe;
    private final ActionListener selectionActionListener;
    private final ActionListener analogSensorSelectionActionListener;
    private final ActionListener analogComparisonComboBoxActionListener;
    private final ActionListener analogValueActionListener;

    private EnumButtonGroup<WaitNode.Type> waitButtonGroup;
    private WaitNode waitNode;
    private JRadioButton selection;
    private JComboBox analogComparisonComboBox;
    private JComboBox analogSensorSelection;
    private NumberField analogValue;
    /**
     * Range codes indexed by AnalogIOPin.getPin(). The masterboard subscription replaces the
     * array, and until then the four zeros make every pin read as the current-mode code.
     */
    private byte[] analogRange = new byte[4];
    /**
     * Passed to the IO service predicate in updateModel to filter which analog input pins are
     * offered.
     */
    private boolean toolCommEnabled;
    /**
     * Starts as Subscription.NULL so the first enter can call dispose without a null check.
     */
    private Subscription subscription = Subscription.NULL;

    @Inject
    public WaitOnAnalogInputPanel(IOService ioService, ViewContext viewContext, WaitNodeValidationStrategyProvider validationProvider,
                                  @Source(ToolCommInfo.class) Recipe<ToolCommInfo> toolCommInfoRecipe,
                                  @Source(Masterboard.class) Recipe<Masterboard> armRecipe)
    {
        this.ioService = ioService;
        this.viewContext = viewContext;
        this.validationProvider = validationProvider;
        this.toolCommInfoRecipe = toolCommInfoRecipe;
        WidgetFactory widgetFactory = viewContext.createWidgetFactory();

        setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

        selection = new JRadioButton();
        selection.setName("waitOnAnalogInput.waitCard");
        selection.setText(viewContext.getTextResource(TextResource.class).waitForAnalogInput());
        selectionActionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                if(selection.isSelected()){
                    waitNode.setTypeAndResetOthers(WaitNode.Type.ANALOG_SENSOR_WAIT);
                }else{
                    // When the button is not selected, the comparison and value widgets are
                    // reloaded from the node instead of changing the node's type.
                    analogComparisonComboBox.setSelectedIndex(waitNode.getAnalogComparison());
                    analogValue.setValue(waitNode.getAnalogValue());
                    analogValue.setEnabled(waitNode.getAnalogPinReference() != null);
                }
            }
        };

        analogSensorSelection = widgetFactory.createComboBox();
        analogSensorSelection.setPreferredSize(new Dimension(200, 28));
        analogSensorSelection.setName("selectAnalogInput.waitCard");
        analogSensorSelectionActionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                analogSensorSelectionActionPerformed();
            }
        };

        ComboBoxRenderer.bindRenderer(analogSensorSelection, new PinRenderingStrategy());

        analogComparisonComboBox = widgetFactory.createComboBox();
        analogComparisonComboBox.setFont(viewContext.getFontFactory().getRelativeFont(URFontFactory.Style.BOLD));
        // The selected index, not the text, is what the node stores as its comparison, so index 0
        // means ">" and index 1 means "<".
        analogComparisonComboBox.setModel(new DefaultComboBoxModel<>(new String[]{">", "<"}));
        analogComparisonComboBox.setPreferredSize(new Dimension(70, 28));
        analogComparisonComboBoxActionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                analogComparisonComboBoxActionPerformed();
            }
        };

        analogValue = new NumberField();
        // Shows at least one decimal and up to eight, so 4 shows as "4.0" and 4.125 as "4.125".
        analogValue.setFormat(new DecimalFormat("0.0#######"));
        analogValue.setHorizontalAlignment(SwingConstants.TRAILING);
        analogValue.setValue((double)0);
        analogValue.setPreferredSize(new Dimension(120, 28));
        analogValue.setUnitWidth(80);
        analogValueActionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // The cast relies on the field holding a Double.
                waitNode.setAnalogValue((Double) analogValue.getValue());
            }
        };

        // Maps each masterboard update to its analog input ranges and skips a value equal to the
        // previous one. Widget changes run on the UI thread. This subscription is not stored and
        // lasts as long as the panel.
        armRecipe
                .map(new Function<Masterboard, byte[]>() {
                    @Override
                    public byte[] call(Masterboard masterboard) { return masterboard.getAnalogInputRange(); }
                })
                .distinctUntilChanged()
                .executeOnUIThread()
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] analogRange) {
                        WaitOnAnalogInputPanel.this.analogRange = analogRange;
                        // With no node bound, the ranges are only stored; the next updateModel
                        // picks them up through getUnitLabel.
                        if(waitNode != null)
                        {
                            analogValue.setUnit(getUnitLabel());
                            analogValue.setErrorValidationStrategy(getValueValidationStrategy(waitNode.getAnalogInput()));
                        }
                    }
                });

        add(selection);
        add(analogSensorSelection);
        add(analogComparisonComboBox);
        add(analogValue);
    }

    @Override
    public void enter(final WaitNode waitNode)
    {
        // Disposing first keeps repeated enter calls from stacking tool communication
        // subscriptions.
        subscription.dispose();
        subscription = toolCommInfoRecipe
                .distinctUntilChanged()
                .executeOnUIThread()
                .subscribe(new Consumer<ToolCommInfo>() {
                    @Override
                    public void accept(ToolCommInfo toolCommInfo) {
                        // A change in tool communication state rebuilds the source list, because
                        // it controls which pins pass the filter.
                        toolCommEnabled = toolCommInfo.isEnabled();
                        if(waitNode != null)
                        {
                            updateModel(waitNode);
                        }
                    }
                });

        updateModel(waitNode);
        addListeners();
    }

    private void updateModel(final WaitNode waitNode){
        this.waitNode = waitNode;

        // Index 0 is the placeholder text, followed by the analog input pins that pass the filter,
        // the custom analog input pins, and the float input registers that have a user-defined
        // name.
        PinComboBoxModel analogInputModel = new PinComboBoxModel();
        analogInputModel.addElement(viewContext.getTextResource(TextResource.class).tokenAnalogInputAbbrev());

        analogInputModel.addAllElements(
                CollectionUtils.filter(ioService.getAllAnalogInputPins(),ioService.getToolCommEnabledPredicate(toolCommEnabled)));
        analogInputModel.addAllElements(ioService.getCustomAnalogInputPins());

        analogInputModel.addAllElements(CollectionUtils.filter(ioService.getGeneralPurposeFloatInputRegisters(),
                new IOService.WithUserDefinedName()));


        analogSensorSelection.setModel(analogInputModel);
        // Selects the placeholder when the node has no pin reference, otherwise the matching pin.
        initPinReferenceSelection(waitNode.getAnalogPinReference(), analogInputModel);

        analogComparisonComboBox.setSelectedIndex(waitNode.getAnalogComparison());
        // The comparison and value widgets are enabled only when the node already references a
        // pin.
        analogComparisonComboBox.setEnabled(waitNode.getAnalogPinReference() != null);

        Object pin = analogSensorSelection.getSelectedItem();
        analogValue.setErrorValidationStrategy(getValueValidationStrategy(pin));
        // Registers accept negative values (Mode.Standard); pins and the placeholder accept
        // positive numbers only.
        analogValue.setMode(pin instanceof Register ? Mode.Standard : Mode.PositiveNumbers);
        analogValue.setValue(waitNode.getAnalogValue());
        analogValue.setEnabled(waitNode.getAnalogPinReference() != null);
        // The unit follows the node's stored analog input, not the combo selection.
        analogValue.setUnit(getUnitLabel());
    }

    @Override
    public void exit()
    {
        // Listeners go first so nothing writes to the node while it is being cleared. A null
        // waitNode also makes the range subscription skip its widget updates.
        removeListeners();
        subscription.dispose();
        waitNode = null;
    }

    private void addListeners()
    {
        selection.addActionListener(selectionActionListener);
        analogSensorSelection.addActionListener(analogSensorSelectionActionListener);
        analogComparisonComboBox.addActionListener(analogComparisonComboBoxActionListener);
        analogValue.addActionListener(analogValueActionListener);
    }

    private void removeListeners()
    {
        analogValue.removeActionListener(analogValueActionListener);
        analogComparisonComboBox.removeActionListener(analogComparisonComboBoxActionListener);
        analogSensorSelection.removeActionListener(analogSensorSelectionActionListener);
        selection.removeActionListener(selectionActionListener);
    }

    @Override
    public JComponent getPanel()
    {
        return this;
    }

    @Override
    public void setButtonGroup(EnumButtonGroup<WaitNode.Type> group)
    {
        this.waitButtonGroup = group;
        // Registers the radio button under ANALOG_SENSOR_WAIT, so selecting that type through the
        // group checks this button.
        waitButtonGroup.add(WaitNode.Type.ANALOG_SENSOR_WAIT, selection);
    }

    /**
     * Example: a Register gives "". An AnalogIOPin with pin 1 gives mA when analogRange[1] is 0
     * and volts for any other code. Any other input, including none, gives mA.
     */
    private String getUnitLabel() {
        if(waitNode.getAnalogInput() instanceof Register){
            return "";
        } else if(waitNode.getAnalogInput() instanceof AnalogIOPin){
            AnalogIOPin analogIOPin = (AnalogIOPin) waitNode.getAnalogInput();
            if(analogRange[analogIOPin.getPin()] == _4_TO_20mA){
                return Units.getText().unitMa();
            }else{
                return Units.getText().unitVolts();
            }
        } else {
            return Units.getText().unitMa();
        }
    }

    private void analogComparisonComboBoxActionPerformed()
    {
        // The node is written only when the index differs, so choosing the same comparison again
        // leaves the node unchanged.
        int analogComparison = analogComparisonComboBox.getSelectedIndex();
        if(analogComparison != waitNode.getAnalogComparison()) {
            waitNode.setAnalogComparisonAndType(analogComparison);
        }
    }

    private void analogSensorSelectionActionPerformed()
    {
        Object selectedAnalogSensor = analogSensorSelection.getSelectedItem();
        // A real pin sets the node's input and type and checks this wait type in the group. The
        // placeholder string clears the node's input only if one is set.
        if(selectedAnalogSensor instanceof Pin){
            waitNode.setAnalogInputAndType((Pin) selectedAnalogSensor);
            waitButtonGroup.select(WaitNode.Type.ANALOG_SENSOR_WAIT);
        }else{
            if(waitNode.getAnalogInput() != null){
                waitNode.setAnalogInput(null);
            }
        }
    }

    private ValidationStrategy getValueValidationStrategy(Object selectedAnalogSensor)
    {
        // For analog pins, the node's stored input range picks the current or voltage validator.
        // Registers, the placeholder and anything else get the general number validator.
        if(selectedAnalogSensor instanceof AnalogIOPin){
            return (waitNode.getAnalogInputRange() == _4_TO_20mA) ?
                    validationProvider.getElectricalCurrentValidator():
                    validationProvider.getElectricalPotentialValidator();
        }

        return validationProvider.getNumberValidator();
    }

    private static void initPinReferenceSelection(PinReference pinReference, PinComboBoxModel comboBoxModel)
    {
        // Element 0 is always the placeholder text added first in updateModel.
        if(pinReference == null){
            comboBoxModel.setSelectedItem(comboBoxModel.getElementAt(0));
        } else {
            comboBoxModel.selectPinReference(pinReference);
        }
    }
}
