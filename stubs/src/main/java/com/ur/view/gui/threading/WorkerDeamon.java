// Stand-in for PolyScope's WorkerDeamon (the host, not part of this project): marks a method the host runs on a named worker thread (no weaving here: the method runs in place).
package com.ur.view.gui.threading;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface WorkerDeamon {
  String name();
}
