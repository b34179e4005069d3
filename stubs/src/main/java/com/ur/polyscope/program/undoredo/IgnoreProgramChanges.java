// Stand-in for PolyScope's IgnoreProgramChanges (the host, not part of this project): marks a method whose program changes stay out of the undo history.
package com.ur.polyscope.program.undoredo;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface IgnoreProgramChanges {
}
