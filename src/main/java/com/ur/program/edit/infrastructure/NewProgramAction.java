/*
 * Replaces the current program with an empty one. The action first hands a callback to the
 * root-node persistence's unsaved-changes request. The callback installs the entity factory's
 * empty program template on the DashBoard and switches the shared flip manager to the ProgramTab
 * card.
 */
package com.ur.program.edit.infrastructure;

import com.ur.program.internal.ImageResource;
import com.ur.program.internal.TextResource;
import com.ur.swing.ActionDefinition;
import com.ur.view.polyscope.persistence.program.ProgramRootNodePersistence;

import gui.polyscope.DashBoard;
import gui.polyscope.ProgramTab;
import gui.program.EntityFactory;
import gui.program.ProgramRootNodeSave;

import java.awt.event.ActionEvent;

import javax.inject.Inject;

class NewProgramAction extends ProgramFileAction  {

    private ProgramRootNodePersistence programRootNodePersistence;
    private EntityFactory entityFactory;

    @Inject
    public NewProgramAction(EntityFactory entityFactory, ImageResource images, TextResource textResource, ProgramRootNodeSave programRootNodeSave,
            ProgramRootNodePersistence programRootNodePersistence) {
        this.entityFactory = entityFactory;
        this.programRootNodePersistence = programRootNodePersistence;
        putValue("Function", ActionDefinition.Function.POPUP_MENU_ITEM);
        putValue(SMALL_ICON, images.programSmall());
        putValue("SelectedSmallIcon", images.programSmallHover());
        putValue(NAME, textResource.fileProgram());
        putValue("InternalName", ProgramFilePersistence.NEW_PROGRAM);
    }

    public void doActionPerformed(ActionEvent e) {
        Runnable okAction = new Runnable() {

            @Override
            public void run() {
                DashBoard.setProgram(entityFactory.getEmptyProgramTemplate());
                // getFlipManager reads the static field shared by all ProgramFileAction instances,
                // so ProgramFileAction.setFlipManager must have been called before this runs;
                // otherwise the call fails with a NullPointerException.
                getFlipManager().switchTo(ProgramTab.class);
            }
        };
        programRootNodePersistence.requestToSaveUnsavedProgramChanges(okAction);
   }
}
