/*
 * Listens for program events and recomputes whether save-all is enabled after a new program is
 * created or a program is saved. Both events pass false as the program-changed flag and ask the
 * installation site for modifications. The action and the site are held through weak references,
 * and an event is ignored once either of them has been collected.
 */
package com.ur.program.edit.infrastructure;

import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;

import java.lang.ref.WeakReference;

public class SaveAllActionProgramEventListener extends ProgramEventListener.Template {

	private WeakReference<SaveAllAction> saveAllActionWeakReference;
	private WeakReference<RobotInstallationSite> robotInstallationSiteWeakReference;

	public SaveAllActionProgramEventListener(SaveAllAction saveAllAction, RobotInstallationSite installationSite) {
			this.saveAllActionWeakReference = new WeakReference<SaveAllAction>(saveAllAction);
			this.robotInstallationSiteWeakReference = new WeakReference<RobotInstallationSite>(installationSite);
		}

		public void onPostNewProgram() {
			if(saveAllActionWeakReference.get() == null || robotInstallationSiteWeakReference.get() == null) {
				return;
			}
			updateSaveIcon(false,robotInstallationSiteWeakReference.get().hasModifications());
		}

		public void onPostProgramSave() {
			if(saveAllActionWeakReference.get() == null || robotInstallationSiteWeakReference.get() == null) {
				return;
			}
			updateSaveIcon(false,robotInstallationSiteWeakReference.get().hasModifications());
		}

		/**
		 * Uses the same rule as SaveAllAction.updateSaveIcon, enabling the action when either flag
		 * is true; callers check that the reference is still set before calling.
		 */
		private void updateSaveIcon(final boolean programChanged, final boolean installationChanged) {
			boolean enabled = programChanged || installationChanged;
			if (enabled != saveAllActionWeakReference.get().isEnabled()) {
				saveAllActionWeakReference.get().setEnabled(enabled);
			}
		}
}
