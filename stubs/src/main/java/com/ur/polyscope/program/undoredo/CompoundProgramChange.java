// Stand-in for PolyScope's CompoundProgramChange (the host, not part of this project): marks a method whose program changes are one undo step.
package com.ur.polyscope.program.undoredo;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CompoundProgramChange {
}
