/*
 * Starts a waypoint pose edit from a UI action, passing the request to the edit-pose listener only
 * when the powered-on robot requirement check succeeds.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.polyscope.viewfacade.monitor.PoweredOnRobotRequirement;
import com.ur.program.internal.TextResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;

import gui.commandpanels.IEditPoseListener;
import gui.commandpanels.WaypointCard;

import java.awt.event.ActionEvent;

class EditPoseAction extends AbstractActionDefinition
{
	private final IEditPoseListener editPoseListener;
	private final PoweredOnRobotRequirement poweredOnRobotRequirement;

	public EditPoseAction(TextResource text, IEditPoseListener editPoseListener, PoweredOnRobotRequirement poweredOnRobotRequirement)
	{
		this.editPoseListener = editPoseListener;
		this.poweredOnRobotRequirement = poweredOnRobotRequirement;
		// The label comes from the text resource, and the internal name ties this action to the
		// waypoint card's edit-pose entry.
		putValue(NAME, text.editPose());
		putValue("Function", ActionDefinition.Function.SECONDARY);
		putValue("InternalName", WaypointCard.EDIT_POSE);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// A false result ends the action here.
		if (poweredOnRobotRequirement.checkAndNotify())
		{
			// The listener is optional; with null the action does nothing.
			if (editPoseListener != null)
			{
				editPoseListener.handlePoseEdit();
			}
		}
	}

}
