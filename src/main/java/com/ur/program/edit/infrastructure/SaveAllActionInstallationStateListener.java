package com.ur.program.edit.infrastructure;

import com.ur.polyscope.installation.InstallationStateListener;

import gui.polyscope.SaveProgramService;

import java.lang.ref.WeakReference;

public class SaveAllActionInstallationStateListener extends InstallationStateListener.Template {

	private WeakReference<SaveAllAction> saveAllActionWeakReference;
	private WeakReference<SaveProgramService> saveProgramServiceWeakReference;

	public SaveAllActionInstallationStateListener(SaveAllAction saveAllAction, SaveProgramService installationSite) {
		this.saveAllActionWeakReference = new WeakReference<SaveAllAction>(saveAllAction);
		this.saveProgramServiceWeakReference = new WeakReference<SaveProgramService>(installationSite);
	}

	public void installationModified() {
		if(saveAllActionWeakReference.get() == null || saveProgramServiceWeakReference.get() == null) {
			return;
		}
		updateSaveIcon(saveProgramServiceWeakReference.get().hasChanges(), true);
	}

	public void installationSaved(){
		if(saveAllActionWeakReference.get() == null || saveProgramServiceWeakReference.get() == null) {
			return;
		}
		updateSaveIcon(saveProgramServiceWeakReference.get().hasChanges(), false);
	}

	private void updateSaveIcon(final boolean programChanged, final boolean installationChanged) {
		boolean enabled = programChanged || installationChanged;
		if (enabled != this.saveAllActionWeakReference.get().isEnabled()) {
			saveAllActionWeakReference.get().setEnabled(enabled);
		}
	}
}
