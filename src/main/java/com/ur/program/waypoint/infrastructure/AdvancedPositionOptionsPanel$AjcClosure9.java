/*
 * Holds a panel and join point so AspectJ around advice can later run the acceleration field
 * action body via run.
 */
package com.ur.program.waypoint.infrastructure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AdvancedPositionOptionsPanel$AjcClosure9 extends AroundClosure
{
	public AdvancedPositionOptionsPanel$AjcClosure9(Object[] state)
	{
		super(state);
	}

	/**
	 * Ignores its arguments, reads the panel and join point from saved state slots zero and one,
	 * and returns null.
	 */
	public Object run(Object[] arguments)
	{
		Object[] state = super.state;
		AdvancedPositionOptionsPanel.accelerationFieldActionPerformed_aroundBody8((AdvancedPositionOptionsPanel) state[0], (JoinPoint) state[1]);
		return null;
	}
}
