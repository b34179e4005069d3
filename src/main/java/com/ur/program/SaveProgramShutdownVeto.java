/*
 * Blocks shutdown while the user decides what to do with unsaved program changes. If there are
 * changes, canShutdown pauses a running program, shows a yes/no/cancel dialog, then waits until a
 * dialog callback or the SaveHandler sets actionTaken, and returns doShutDown. These two flags are
 * shared by the waiting caller, the dialog listener and SaveHandler. No allows shutdown and Cancel
 * refuses it. Yes on a never-saved program opens save-as and refuses shutdown; Yes otherwise saves
 * and allows shutdown once the post-save event arrives.
 */
package com.ur.program;

import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.RobotMode;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.polyscope.system.ShutdownVeto;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.util.Waiting;
import com.ur.util.event.EventManager;
import com.ur.util.event.Subscription;
import com.ur.view.hmc.ControllerSocketSender;
import com.ur.view.polyscope.persistence.program.ProgramRootNodePersistence;

import gui.installation.services.ProgramLookupService;
import gui.polyscope.SaveProgramService;
import gui.program.ProgramRootNode;
import gui.tools.DialogCreator;
import gui.tools.dialogs.YesNoCancelDialogListener;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;

public class SaveProgramShutdownVeto implements ShutdownVeto {

    private final EventManager eventManager;
    private final ProgramModeHolder programModeHolder;
    private final DialogCreator dialogCreator;
    private final SaveProgramService saveProgramService;
    private final ProgramLookupService lookupService;
    private final Provider<RobotMode> robotModeProvider;
    private ProgramRootNodePersistence programRootNodePersistence;
    private Subscription subscription;
    private boolean actionTaken;
    private boolean doShutDown;

    @Inject
    public SaveProgramShutdownVeto(@Source(RobotMode.class) Recipe<RobotMode> robotModeRecipe,
                                   SaveProgramService saveProgramService,
                                   ProgramModeHolder programModeHolder,
                                   DialogCreator dialogCreator,
                                   EventManager eventManager,
                                   ProgramLookupService lookupService,
                                   ProgramRootNodePersistence programRootNodePersistence) {
        this.saveProgramService = saveProgramService;
        this.programModeHolder = programModeHolder;
        this.dialogCreator = dialogCreator;
        this.eventManager = eventManager;
        this.lookupService = lookupService;
        // Only the provider of the latest robot mode is kept; canShutdown reads it to decide
        // whether to pause.
        this.robotModeProvider = robotModeRecipe.lastProvider();
        this.programRootNodePersistence = programRootNodePersistence;
    }

    @Override
    public boolean canShutdown() {
        // Without unsaved changes shutdown goes ahead and no dialog is shown.
        if (!saveProgramService.hasChanges()) {
            return true;
        }
        if (robotModeProvider.get().isProgramRunning()) {
            ControllerSocketSender.sendPauseProgram();
        }
        programModeHolder.setMode(ProgramModeHolder.ProgramMode.Unknown);
        // Both flags are reset on every call so an answer from an earlier dialog cannot end the
        // wait below.
        actionTaken = false;
        doShutDown = false;
        dialogCreator.showSaveProgramChangesDialog(getProgramName(), new YesNoCancelDialogListener() {
            @Override
            public void onYesClicked() {
                // The save-as path leaves doShutDown false, so shutdown is refused even if the
                // user then saves.
                if (isUnsavedProgram()) {
                    doShutDown = false;
                    actionTaken = true;
                    programRootNodePersistence.saveAs(ProgramRootNodePersistence.EMPTY_ACTION);
                } else {
                    // The listener is subscribed before save is called, so a post-save event
                    // raised during the save is still caught.
                    subscription = eventManager.addStrongListener(ProgramEventListener.class, new SaveHandler());
                    programRootNodePersistence.save(ProgramRootNodePersistence.EMPTY_ACTION);
                }

            }

            @Override
            public void onNoClicked() {
                doShutDown = true;
                actionTaken = true;
            }

            @Override
            public void onCancelClicked() {
                doShutDown = false;
                actionTaken = true;
            }
        });

        // Polls actionTaken on the calling thread until a callback sets it; the 30-day limit makes
        // the wait practically unbounded.
        Waiting.until(
            new Waiting.ItHappens() {
                @Override
                public boolean itHappened() {
                    return actionTaken;
                }
            }, 30, TimeUnit.DAYS);

        return doShutDown;
    }

    private String getProgramName() {
        ProgramRootNode rootNode = lookupService.getProgramRootNode();
        // With no root node the dialog shows an empty program name.
        return rootNode == null ? "" : rootNode.getName();
    }

    private boolean isUnsavedProgram() {
        ProgramRootNode rootNode = lookupService.getProgramRootNode();
        // With no root node the program counts as saved, so Yes takes the plain save path.
        return rootNode == null ? false : !rootNode.hasBeenSaved();
    }

    private class SaveHandler extends ProgramEventListener.Template {

        @Override
        public void onPostProgramSave() {
            // The subscription is disposed so the handler reacts to a single save only. doShutDown
            // is set before actionTaken so the waiting loop never returns before the answer is in
            // place.
            subscription.dispose();
            doShutDown = true;
            actionTaken = true;
        }

    }

}
