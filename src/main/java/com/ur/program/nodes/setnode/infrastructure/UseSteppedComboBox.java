/*
 * Reports whether the installation holds an Immi component that is enabled. The view part reads
 * this to pick its combo box popup behaviour.
 */
package com.ur.program.nodes.setnode.infrastructure;

import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.installation.InstallationComponentLookup;

import javax.inject.Inject;

public class UseSteppedComboBox {
    private InstallationComponentLookup lookupService;

    @Inject
    public UseSteppedComboBox(InstallationComponentLookup lookupService){
        this.lookupService = lookupService;
    }

    public boolean isSteppedComboBox() {
        // The null check runs first, so a missing component returns false.
        if ((lookupService.getComponent(Immi.class) != null) &&
                (lookupService.getComponent(Immi.class).isEnabled())) {
            return true;
        }
        else {
            return false;
        }
    }
}
