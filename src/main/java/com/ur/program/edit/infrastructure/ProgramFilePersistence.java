/*
 * Builds the four program file actions. Each factory method gets an instance of the given action
 * class from the injection builder. It then looks up the privilege for a restricted point and
 * returns the action wrapped by LockActionCreator with that privilege. New, save-all and save-as
 * are tied to EDIT_PROGRAM, while load is tied to RUN_PROGRAM.
 */
package com.ur.program.edit.infrastructure;

import com.ur.injection.Builder;
import com.ur.polyscope.security.LockActionCreator;
import com.ur.polyscope.security.LockablePrivilegeLevel;
import com.ur.polyscope.security.LockableRestrictedPoint;
import com.ur.polyscope.security.Privileges;
import com.ur.security.Privilege;
import com.ur.swing.InterceptableAction;

import javax.inject.Inject;
import javax.swing.Action;

/**
 * Creates the program file actions, each locked behind the privilege of its restricted point.
 */
public class ProgramFilePersistence {

	/**
	 * These strings are the "InternalName" values the action constructors put on themselves;
	 * SAVE_PROGRAM is used by the save-as action, and the save-all action sets no internal name.
	 */
	public static final String NEW_PROGRAM = "newProgram.ProgramFilePersistence";
	public static final String LOAD_PROGRAM = "loadProgram.ProgramFilePersistence";
	public static final String SAVE_PROGRAM = "saveProgram.ProgramFilePersistence";

	private final Builder builder;
	private final LockActionCreator privilegeDecorator;
	private final Privileges privileges;

	@Inject
	public ProgramFilePersistence(Builder builder, LockActionCreator privilegeDecorator, Privileges privileges) {

		this.builder = builder;
		this.privilegeDecorator = privilegeDecorator;
		this.privileges = privileges;
	}

	public Action createNewProgramAction() {
		return decorateProgramFileAction(NewProgramAction.class, LockableRestrictedPoint.EDIT_PROGRAM);
	}

	public Action createLoadProgramAction() {
		// Load is gated by RUN_PROGRAM rather than EDIT_PROGRAM, unlike the other three actions.
		return decorateProgramFileAction(LoadProgramAction.class, LockableRestrictedPoint.RUN_PROGRAM);
	}

	public Action createSaveAllAction() {
		return decorateProgramFileAction(SaveAllAction.class, LockableRestrictedPoint.EDIT_PROGRAM);
	}

	public Action createSaveAsProgramAction() {
		return decorateProgramFileAction(SaveAsProgramAction.class, LockableRestrictedPoint.EDIT_PROGRAM);
	}

	private Action decorateProgramFileAction(Class<? extends ProgramFileAction> actionClass, LockableRestrictedPoint restrictedPoint) {
		// The builder constructs the action through its @Inject constructor, so each action class
		// here must be injectable.
		InterceptableAction action = builder.get(actionClass);
		Privilege<LockablePrivilegeLevel> privilege = privileges.getPrivilege(restrictedPoint);
		return privilegeDecorator.lockWithPrivilege(action, privilege);
	}

}
