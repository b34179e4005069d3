/*
 * Swing panel that lets the user make a wait node wait until a chosen digital input reads low or
 * high. The constructor builds a radio button, an input combo box and a low/high combo box, and
 * creates their listeners without attaching them. enter binds a WaitNode, fills the input list
 * from the IOService, syncs the controls to the node and only then attaches the listeners; exit
 * detaches them. The listener callbacks write the user's choices back into the bound WaitNode, and
 * a pin selection also selects this option through the button group passed to setButtonGroup.
 */
package com.ur.program.nodes.waitnode;

import com.ur.i18n.TextResource;
import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.pin.Register;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.IOServiceType;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.program.nodes.infrastructure.waitnode.WaitNodeViewPart;
import com.ur.swing.ComboBox;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.ViewContext;
import com.ur.util.CollectionUtils;
import com.ur.util.Conjunction;
import com.ur.util.Disjunction;
import com.ur.util.Predicate;
import com.ur.util.logging.Log;

import gui.program.WaitNode;
import gui.program.WaitNode.Type;
import gui.swing.renderers.PinComboBoxModel;
import gui.swing.renderers.PinRenderingStrategy;
import gui.tools.BoundsPopupMenuListener;
import gui.tools.LanguagePack;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class WaitOnDigitalInputPanel extends JPanel implements WaitNodeViewPart {
    
    private final IOService ioService;
    private final ViewContext viewContext;
    private final InstallationComponentLookup robotInstallationLookupService;
    
    /**
     * Listeners are kept in fields so that exit can remove the same instances that enter added.
     */
    private final ItemListener selectionItemListener;
    private final ActionListener digitalSensorsActionListener;
    private final ActionListener valueOfSensorActionListener;

    private JRadioButton selection;
    private JComboBox digitalSensors;
    private JComboBox valueOfSensor;
    /**
     * Stays null until enter runs; every listener dereferences it, which is why the listeners are
     * attached only at the end of enter.
     */
    private WaitNode waitNode;
    private EnumButtonGroup<WaitNode.Type> waitButtonGroup;

    /** The maximum row count for the digital input drop list when IMMI is enabled */
    private static final int MAXIMUM_ROW_COUNT = 9;

    @Inject
    public WaitOnDigitalInputPanel(IOService ioService,
            ViewContext viewContext,
            InstallationComponentLookup robotInstallationLookupService) {
        
        this.ioService = ioService;
        this.viewContext = viewContext;
        this.robotInstallationLookupService = robotInstallationLookupService;
        
        setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

        selection = new JRadioButton();
        selection.setName("waitOnDigitalInput.waitCard");
        selection.setText(viewContext.getTextResource(TextResource.class).waitForDigitalInput());

        selectionItemListener = new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                // Selecting the radio button makes the node a digital-sensor wait and resets the
                // other conditions. On deselection the value box is re-synced to the node's stored
                // value and is disabled when the node has no pin reference.
                if (evt.getStateChange() == ItemEvent.SELECTED) {
                    waitNode.setTypeAndResetOthers(Type.DIGITAL_SENSOR_WAIT);
                }
                else {
                    // setSelectedIndex fires the value box's action listener, but
                    // digitalValueComboBoxActionPerformed writes nothing because the index already
                    // equals the node's value.
                    valueOfSensor.setSelectedIndex(waitNode.getDigitalValue());
                    valueOfSensor.setEnabled(waitNode.getDigitalPinReference() != null);
                }
            }
        };

        digitalSensors = new ComboBox();
        digitalSensors.setName("selectDigitalInput.waitCard");
        digitalSensors.setPreferredSize(new Dimension(200, 28));
        digitalSensors.setPrototypeDisplayValue("XXXXXXXXX");

        digitalSensorsActionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                digitalSensorSelectionActionPerformed();
            }
        };
        
        PinRenderingStrategy pinRenderingStrategy = new PinRenderingStrategy();
        ComboBoxRenderer.bindRenderer(digitalSensors, pinRenderingStrategy);

        valueOfSensor = new JComboBox<String>();
        DefaultComboBoxModel model = new DefaultComboBoxModel<String>();
        // The order matters: the selected index is stored directly as the node's digital value, so
        // index 0 is low and index 1 is high.
        model.addElement(LanguagePack.getTextResource().tokenDigitalLo());
        model.addElement(LanguagePack.getTextResource().tokenDigitalHi());
        valueOfSensor.setModel(model);
        valueOfSensor.setPreferredSize(new Dimension(100, 28));

        valueOfSensorActionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                digitalValueComboBoxActionPerformed();
            }
        };

        add(selection);
        add(digitalSensors);
        add(valueOfSensor);
    }

    @Override
    public void enter(WaitNode waitNode) {
        this.waitNode = waitNode;

        // Add Digital inputs
        PinComboBoxModel digitalInputModel = new PinComboBoxModel();
        // Index 0 holds a text placeholder rather than a Pin. initPinReferenceSelection selects it
        // when the node has no pin, and digitalSensorSelectionActionPerformed treats any non-Pin
        // selection as clearing the input.
        digitalInputModel.addElement(viewContext.getTextResource(TextResource.class).tokenDigitalInputAbbrev());
        
        // Offers unassigned digital inputs, plus unassigned boolean inputs that are Registers and
        // also have a user-defined name.
        Disjunction<Pin<?>> disjunction = new Disjunction<Pin<?>>();
        disjunction.addFilter(new IOService.UnassignedOfType(IOServiceType.DIGITAL));
        disjunction.addFilter(new Conjunction<Pin<?>>(
                new IOService.UnassignedOfType(IOServiceType.BOOLEAN),
                new Predicate.ByType<Register>(Register.class),
                new IOService.WithUserDefinedName()));
        
        digitalInputModel.addAllElements(CollectionUtils.filter(ioService.getAllInputs(), disjunction));
        
        // The model is swapped in and its selection set while the listeners are still detached, so
        // this setup does not write back into the node.
        digitalSensors.setModel(digitalInputModel);

        // Init digital input settings
        initPinReferenceSelection(waitNode.getDigitalPinReference(), digitalInputModel);
        valueOfSensor.setSelectedIndex(waitNode.getDigitalValue());
        valueOfSensor.setEnabled(waitNode.getDigitalPinReference() != null);
        
        // When IMMI is enabled, the input drop list gets a bounds-aware popup listener and shows
        // at most MAXIMUM_ROW_COUNT rows.
        boolean immiEnabled = robotInstallationLookupService.getComponent(Immi.class).isEnabled();
        BoundsPopupMenuListener.enableOnComboBox(digitalSensors, immiEnabled);
        if (immiEnabled) {
            digitalSensors.setMaximumRowCount(MAXIMUM_ROW_COUNT);
        }

        addListeners();
    }

    @Override
    public void exit() {
        removeListeners();
    }

    private void addListeners() {
        selection.addItemListener(selectionItemListener);
        digitalSensors.addActionListener(digitalSensorsActionListener);
        valueOfSensor.addActionListener(valueOfSensorActionListener);
    }

    private void removeListeners() {
        valueOfSensor.removeActionListener(valueOfSensorActionListener);
        digitalSensors.removeActionListener(digitalSensorsActionListener);
        selection.removeItemListener(selectionItemListener);
    }

    @Override
    public void setButtonGroup(EnumButtonGroup<Type> waitButtonGroup) {
        this.waitButtonGroup = waitButtonGroup;
        // Registers the radio button under DIGITAL_SENSOR_WAIT so that
        // digitalSensorSelectionActionPerformed can select it through the group. This must be
        // called before any pin selection is handled, or waitButtonGroup is null.
        waitButtonGroup.add(Type.DIGITAL_SENSOR_WAIT, selection);
    }

    @Override
    public JComponent getPanel() {
        return this;
    }

    private static void initPinReferenceSelection(PinReference pinReference, PinComboBoxModel comboBoxModel) {
        if (pinReference == null) {
            // we set the default "none" selection
            comboBoxModel.setSelectedItem(comboBoxModel.getElementAt(0));
        }
        else {
            comboBoxModel.selectPinReference(pinReference);
        }
    }

    private void digitalValueComboBoxActionPerformed() {
        int digitalValue = valueOfSensor.getSelectedIndex();
        // Only a real change is written. This stops the programmatic resyncs in enter and in the
        // item listener from re-setting the node's type.
        if (digitalValue != waitNode.getDigitalValue()) {
            waitNode.setDigitalValueAndType(digitalValue);
        }
    }

    /**
     * Handles user selection of digital sensors as a wait condition, either
     * selecting an existing I/O pin or removing the digital sensor wait
     * criterion.
     */
    private void digitalSensorSelectionActionPerformed() {
        Object selectedDigitalSensor = digitalSensors.getSelectedItem();
        Log.debug("Selection changed");
        // When a Pin is chosen, the node becomes a digital-sensor wait with the other conditions
        // reset, it stores the pin, and the radio button is selected. When the placeholder is
        // chosen, only an existing input is cleared, and the node's type is left unchanged.
        if (selectedDigitalSensor instanceof Pin) {
            waitNode.setTypeAndResetOthers(Type.DIGITAL_SENSOR_WAIT);
            waitNode.setDigitalInputAndType((Pin<?>) selectedDigitalSensor);
            waitButtonGroup.select(WaitNode.Type.DIGITAL_SENSOR_WAIT);
            Log.debug("Selecting digital input");
        }
        else if (waitNode.getDigitalInput() != null) {
            waitNode.setDigitalInput(null);
        }
    }
}
