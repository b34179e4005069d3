/*
 * Lets AspectJ around advice run createNewWaypointNode's body on a G3WaypointCard and pass its
 * result back.
 */
package com.ur.program.waypoint.infrastructure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class G3WaypointCard$AjcClosure3 extends AroundClosure {
   public G3WaypointCard$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      // Same state layout: card at slot 0, join point at slot 1.
      return G3WaypointCard.createNewWaypointNode_aroundBody2((G3WaypointCard)state[0], (JoinPoint)state[1]);
   }
}
