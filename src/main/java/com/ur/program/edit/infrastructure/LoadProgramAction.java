/*
 * Loads a program from the file menu. When triggered, it first asks the root-node persistence to
 * deal with any unsaved program changes. It passes along a callback that stops the running program
 * and then starts the advanced load, using the file persistence and the program mode holder. The
 * constructor only stores these collaborators and sets the menu icon, the hover icon, the label
 * and the internal name under which the action is identified.
 */
package com.ur.program.edit.infrastructure;

import com.ur.polyscope.filemanager.FileTypePersistence;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.program.internal.ImageResource;
import com.ur.program.internal.TextResource;
import com.ur.swing.ActionDefinition;
import com.ur.view.polyscope.persistence.program.ProgramRootNodePersistence;

import gui.polyscope.DashBoard;
import gui.program.ProgramRootNodeSave;

import java.awt.event.ActionEvent;

import javax.inject.Inject;

class LoadProgramAction extends ProgramFileAction {

    private final FileTypePersistence filePersistence;
    private final ProgramModeHolder programModeHolder;
    private ProgramRootNodePersistence programRootNodePersistence;

    @Inject
    public LoadProgramAction(FileTypePersistence filePersistence, ProgramModeHolder programModeHolder, ImageResource images, 
            TextResource textResource, ProgramRootNodeSave programRootNodeSave,
            ProgramRootNodePersistence programRootNodePersistence) {
        this.filePersistence = filePersistence;
        this.programModeHolder = programModeHolder;
        this.programRootNodePersistence = programRootNodePersistence;
        putValue(SMALL_ICON, images.programSmall());
        putValue("SelectedSmallIcon", images.programSmallHover());
        putValue(NAME, textResource.fileProgram());
        putValue("Function", ActionDefinition.Function.POPUP_MENU_ITEM);
        // The internal name reuses the LOAD_PROGRAM constant that ProgramFilePersistence defines
        // for this action.
        putValue("InternalName", ProgramFilePersistence.LOAD_PROGRAM);
    }

    public void doActionPerformed(ActionEvent e) {

        // The load steps are wrapped in a Runnable so they run only when
        // requestToSaveUnsavedProgramChanges invokes it; inside, the current program is stopped
        // before the new one is loaded.
        Runnable okAction = new Runnable() {

            @Override
            public void run() {
                DashBoard.stopProgram();
                ProgramRootNodePersistence.performAdvancedLoadProgram(filePersistence, programModeHolder);
            }
        };

        programRootNodePersistence.requestToSaveUnsavedProgramChanges(okAction);
    }
}
