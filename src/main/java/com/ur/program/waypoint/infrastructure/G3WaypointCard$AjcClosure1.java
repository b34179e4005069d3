/*
 * Lets AspectJ around advice run updateStopPointChoice's body on a G3WaypointCard when proceeding.
 */
package com.ur.program.waypoint.infrastructure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class G3WaypointCard$AjcClosure1 extends AroundClosure {
   public G3WaypointCard$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      // Slot 0 holds the card and slot 1 the join point; run returns null regardless.
      G3WaypointCard.updateStopPointChoice_aroundBody0((G3WaypointCard)state[0], (JoinPoint)state[1]);
      return null;
   }
}
