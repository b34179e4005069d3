package com.ur.program.waypoint.infrastructure;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.automove.AutoMoveHelper;
import com.ur.polyscope.initializerobot.RobotInitializationService;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;
import com.ur.program.internal.TextResource;
import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.swing.dialog.OkDialogListener;
import com.ur.view.constants.dev.RobotMode;

import gui.tools.DialogCreator;

import javax.inject.Inject;
import javax.media.j3d.Transform3D;

public class AutoMoveHelperImpl implements AutoMoveHelper
{
	private final TextResource textResource;
	private final RobotInitializationService robotInitializationService;
	private final DialogCreator dialogCreator;

	@Inject
	public AutoMoveHelperImpl(TextResource textResource, RobotInitializationService robotInitializationService, DialogCreator dialogCreator)
	{
		this.textResource = textResource;
		this.robotInitializationService = robotInitializationService;
		this.dialogCreator = dialogCreator;
	}

	/**
	 * This method is to be used when move to should happen in joint space.
	 *
	 * @param target
	 *            - Target joint position vector.
	 * @return true iff attempting to move to the waypoint in automatic is valid, with respect to power up basic position checks.
	 */
	@Override
	public boolean isReadyToTransitionToAutoMove(final JointPositionVector target)
	{
		Template template = new Template()
		{
			@Override
			protected boolean undefined()
			{
				return target.isUndefined();
			}

			@Override
			protected boolean alreadyHere()
			{
				RobotState latestRobotState = RobotState.getLatestRobotState();
				JointPositionVector currentPosition = new JointPositionVector(latestRobotState.jointPosition);
				// Every joint must be within 0.005 of the target to count as already there.
				return currentPosition.epsilonEquals(target, 0.005);
			}
		};
		return template.isReady();
	}

	/**
	 * This method is to be used when the move to should happen in tool space.
	 *
	 * @param target
	 *            - Target waypoint position.
	 * @return true iff attempting to move to the waypoint in automatic is valid, with respect to power up basic position checks.
	 */
	public boolean isReadyToTransitionToAutoMove(final Transform3D target)
	{
		Template template = new Template()
		{
			@Override
			protected boolean undefined()
			{
				if (target == null)
				{
					return true;
				}
				else
				{
					return false;
				}
			}

			@Override
			protected boolean alreadyHere()
			{
				Pose6d currentPose = new Pose6d(RobotState.getLatestRobotState().tool);
				Pose6d targetPose = Pose6dTransformUtils.getPose6dEquivalentOfTransform3D(target);
				// The whole pose is compared by one aggregated distance, not axis by axis.
				if (Pose6dTransformUtils.aggregatedDistanceTo(currentPose, targetPose) <= 0.005)
				{
					return true;
				}
				else
				{
					return false;
				}
			}
		};
		return template.isReady();
	}

	/**
	 * Shared check sequence for both target kinds. Subclasses supply only when a target counts as
	 * missing and when the robot counts as already there; every refusal either shows a dialog or
	 * starts initialization.
	 */
	private abstract class Template
	{
		protected abstract boolean undefined();

		protected abstract boolean alreadyHere();

		public boolean isReady()
		{
			// The target is checked first, so an undefined target is reported even on a stopped
			// robot, without triggering initialization.
			if (undefined())
			{
				dialogCreator.showErrorDialog(new ErrorMessage(textResource.undefinedPosition(), textResource.undefinedPosition()), new OkDialogListener());

				return false;
			}

			RobotState latestRobotState = RobotState.getLatestRobotState();

			// If the robot is not running, initialization is started and the move is refused; the
			// caller must ask again later.
			if (!latestRobotState.robotMode.equals(RobotMode.RUNNING))
			{
				robotInitializationService.initializeRobot();
				return false;
			}

			if (alreadyHere())
			{
				dialogCreator.showMessageDialog(new DialogMessage(textResource.robotIsAlreadAtThisPosition(), textResource.robotIsAlreadAtThisPosition()),
						MessageDialogType.MESSAGE, new OkDialogListener());

				return false;
			}

			return true;
		}
	}
}
