/*
 * The save-all menu action, enabled only while the program or the installation has unsaved
 * changes. It starts disabled, and its state is recomputed from three sources. The first is a
 * change listener on the save service that reads both flags. The other two are weak program-event
 * and installation-state listeners registered with the event manager, keyed to this action.
 * Triggering it saves through the root-node persistence with an empty follow-up action.
 */
package com.ur.program.edit.infrastructure;

import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.program.internal.ImageResource;
import com.ur.program.internal.TextResource;
import com.ur.swing.ActionDefinition;
import com.ur.util.event.EventManager;
import com.ur.view.polyscope.persistence.program.ProgramRootNodePersistence;

import gui.polyscope.SaveProgramService;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SaveAllAction extends ProgramFileAction {

	private final SaveProgramService saveProgramService;
	private ProgramRootNodePersistence programRootNodePersistence;

	@Inject
	public SaveAllAction(final SaveProgramService saveProgramService, final RobotInstallationSite installationSite,
			final EventManager eventManager, final ImageResource images, TextResource textResource,
			ProgramRootNodePersistence programRootNodePersistence) {

		this.saveProgramService = saveProgramService;
		this.programRootNodePersistence = programRootNodePersistence;

		// This anonymous listener is added directly to the save service and captures this action,
		// unlike the two listeners below, which are registered weakly.
		saveProgramService.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent changeEvent) {
				updateSaveIcon(saveProgramService.hasChanges(), installationSite.hasModifications());
			}
		});

		eventManager.addWeakListener(this, ProgramEventListener.class, new SaveAllActionProgramEventListener(this, installationSite));
		eventManager.addWeakListener(this, InstallationStateListener.class, new SaveAllActionInstallationStateListener(this, saveProgramService));

		// The action stays disabled until the first change notification recomputes its state.
		setEnabled(false);
		putValue("Function", ActionDefinition.Function.POPUP_MENU_ITEM);
		putValue(SMALL_ICON, images.saveSmall());
		putValue("SelectedSmallIcon", images.saveSmallHover());
		putValue(NAME, textResource.fileSaveAll());
	}

	/**
	 * For example, an unchanged program (false) and a modified installation (true) give enabled =
	 * true; setEnabled is called only when that differs from the current state.
	 */
	private void updateSaveIcon(final boolean programChanged, final boolean installationChanged) {
		boolean enabled = programChanged || installationChanged;
		if (enabled != this.isEnabled()) {
			setEnabled(enabled);
		}
	}

	public void doActionPerformed(ActionEvent e) {
		programRootNodePersistence.save(ProgramRootNodePersistence.EMPTY_ACTION);
	}
}
