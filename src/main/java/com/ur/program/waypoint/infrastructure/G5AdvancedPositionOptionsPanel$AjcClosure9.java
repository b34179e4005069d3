/*
 * Lets AspectJ around advice proceed into the panel's
 * accelerationFieldActionPerformed_aroundBody8, using the panel and join point held in the closure
 * state.
 */
package com.ur.program.waypoint.infrastructure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class G5AdvancedPositionOptionsPanel$AjcClosure9
  extends AroundClosure {
  public G5AdvancedPositionOptionsPanel$AjcClosure9(Object[] arguments) {
    super(arguments);
  }
  
  /**
   * Expects the panel at state index 0 and the join point at index 1, and returns null whatever
   * the body does.
   */
  public Object run(Object[] arguments) {
    Object[] closureState = this.state;
    G5AdvancedPositionOptionsPanel.accelerationFieldActionPerformed_aroundBody8((G5AdvancedPositionOptionsPanel)closureState[0], (JoinPoint)closureState[1]);
    return null;
  }
}
