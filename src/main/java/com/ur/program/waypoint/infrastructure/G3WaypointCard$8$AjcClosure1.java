/*
 * Wraps the add-waypoint-after listener's action body as an AspectJ around closure, so advice can
 * proceed into it later.
 */
package com.ur.program.waypoint.infrastructure;

import java.awt.event.ActionEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class G3WaypointCard$8$AjcClosure1 extends AroundClosure {
   public G3WaypointCard$8$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      // State slots hold listener, event and join point in that order; the body returns nothing,
      // so run yields null.
      G3WaypointCard.AddWaypointAfterListener.actionPerformed_aroundBody0((G3WaypointCard.AddWaypointAfterListener)state[0], (ActionEvent)state[1], (JoinPoint)state[2]);
      return null;
   }
}
