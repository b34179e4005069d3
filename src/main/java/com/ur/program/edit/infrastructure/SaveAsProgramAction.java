/*
 * The save-as menu action: triggering it calls the root-node persistence's saveAs with the empty
 * follow-up action. It shows the program icons and the save-as label, and its internal name is
 * SAVE_PROGRAM.
 */
package com.ur.program.edit.infrastructure;

import com.ur.program.internal.ImageResource;
import com.ur.program.internal.TextResource;
import com.ur.swing.ActionDefinition;
import com.ur.view.polyscope.persistence.program.ProgramRootNodePersistence;

import java.awt.event.ActionEvent;

import javax.inject.Inject;

class SaveAsProgramAction extends ProgramFileAction {

    private final ProgramRootNodePersistence programRootNodePersistence;

    @Inject
    public SaveAsProgramAction(ImageResource images, TextResource textResource,
            ProgramRootNodePersistence programRootNodePersistence) {
        this.programRootNodePersistence = programRootNodePersistence;
        putValue("Function", ActionDefinition.Function.POPUP_MENU_ITEM);
        putValue(SMALL_ICON, images.programSmall());
        putValue("SelectedSmallIcon", images.programSmallHover());
        putValue(NAME, textResource.fileSaveProgramAs());
        putValue("InternalName", ProgramFilePersistence.SAVE_PROGRAM);
    }

    public void doActionPerformed(ActionEvent e) {
        programRootNodePersistence.saveAs(ProgramRootNodePersistence.EMPTY_ACTION);
    }
}
