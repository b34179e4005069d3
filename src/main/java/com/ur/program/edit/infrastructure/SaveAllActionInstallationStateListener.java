/*
 * Keeps a save-all action's enabled state in step with installation events, enabling it when the
 * installation or the program has unsaved changes. The action and the save service are held
 * through weak references, so the listener does not keep them reachable; once either is collected,
 * events are ignored.
 */
package com.ur.program.edit.infrastructure;

import com.ur.polyscope.installation.InstallationStateListener;

import gui.polyscope.SaveProgramService;

import java.lang.ref.WeakReference;

public class SaveAllActionInstallationStateListener extends InstallationStateListener.Template {

	private WeakReference<SaveAllAction> saveAllActionWeakReference;
	private WeakReference<SaveProgramService> saveProgramServiceWeakReference;

	public SaveAllActionInstallationStateListener(SaveAllAction saveAllAction, SaveProgramService saveProgramService) {
		this.saveAllActionWeakReference = new WeakReference<SaveAllAction>(saveAllAction);
		this.saveProgramServiceWeakReference = new WeakReference<SaveProgramService>(saveProgramService);
	}

	public void installationModified() {
		SaveProgramService saveProgramService = saveProgramServiceWeakReference.get();
		if(saveAllActionWeakReference.get() == null || saveProgramService == null) {
			return;
		}
		// The installation has just changed, so the action ends up enabled whatever the program's
		// state.
		updateSaveIcon(saveProgramService.hasChanges(), true);
	}

	public void installationSaved(){
		SaveProgramService saveProgramService = saveProgramServiceWeakReference.get();
		if(saveAllActionWeakReference.get() == null || saveProgramService == null) {
			return;
		}
		// After an installation save, only the program's unsaved changes decide the state.
		updateSaveIcon(saveProgramService.hasChanges(), false);
	}

	private void updateSaveIcon(final boolean programChanged, final boolean installationChanged) {
		boolean enabled = programChanged || installationChanged;
		SaveAllAction saveAllAction = this.saveAllActionWeakReference.get();
		if (saveAllAction != null && enabled != saveAllAction.isEnabled()) {
			saveAllAction.setEnabled(enabled);
		}
	}
}
