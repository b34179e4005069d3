/*
 * Base for the program file menu actions; it keeps a single FlipManager in a static field that is
 * shared by every subclass instance and set once through setFlipManager.
 */
package com.ur.program.edit.infrastructure;

import com.ur.swing.FlipManager;
import com.ur.swing.InterceptableAction;

public abstract class ProgramFileAction extends InterceptableAction.Default {
	private static FlipManager flipManager;

	public FlipManager getFlipManager() {
		return flipManager;
	}

	public static void setFlipManager(FlipManager flipManager) {
		ProgramFileAction.flipManager = flipManager;
	}

}
