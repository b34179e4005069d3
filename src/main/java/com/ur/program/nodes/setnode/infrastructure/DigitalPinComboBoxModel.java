package com.ur.program.nodes.setnode.infrastructure;

import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.pin.Register;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.IOServiceType;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.program.internal.TextResource;
import com.ur.swing.ViewContext;
import com.ur.util.CollectionUtils;
import com.ur.util.Conjunction;
import com.ur.util.Disjunction;
import com.ur.util.Predicate;

import gui.swing.renderers.PinComboBoxModel;

import javax.inject.Inject;

/**
 * The digital outputs a Set node can act on: unassigned digital outputs and the boolean output
 * registers with a user-defined name, after a "&lt;Digital Out&gt;" entry that stands for none.
 * Not a singleton: each view part gets its own model.
 */
public class DigitalPinComboBoxModel extends PinComboBoxModel {

    private final ViewContext viewContext;
    private final IOService ioService;

    @Inject
    public DigitalPinComboBoxModel(ViewContext viewContext, IOService ioService) {
        this.viewContext = viewContext;
        this.ioService = ioService;
    }

    public void initializeAndSelect(PinReference selectedPin) {
        removeAllElements();
        addElement(viewContext.getTextResource(TextResource.class).tokenDigitalOutputAbbrev());

        Disjunction<Pin<?>> digitalOutputs = new Disjunction<Pin<?>>();
        digitalOutputs.addFilter(new IOService.UnassignedOfType(IOServiceType.DIGITAL));
        digitalOutputs.addFilter(new Conjunction<Pin<?>>(new IOService.UnassignedOfType(IOServiceType.BOOLEAN),
                new Predicate.ByType(Register.class), new IOService.WithUserDefinedName()));
        addAllElements(CollectionUtils.filter(ioService.getAllOutputs(), digitalOutputs));

        if (selectedPin == null) {
            setSelectedItem(getElementAt(0));
        } else {
            selectPinReference(selectedPin);
        }
    }
}
