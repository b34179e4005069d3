// Stand-in for PolyScope's ProgramUndoRedoAspect (the host, not part of this project): runs a hand-woven @CompoundProgramChange method as one undo step, an @IgnoreProgramChanges one outside the history.
package com.ur.polyscope.program.undoredo;

import gui.program.ProgramUndoRedoService;

import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

public class ProgramUndoRedoAspect {
  private static final ProgramUndoRedoAspect INSTANCE = new ProgramUndoRedoAspect();

  public static ProgramUndoRedoAspect aspectOf() {
    return INSTANCE;
  }

  public Object aroundAnnotatedMethod(ProceedingJoinPoint joinPoint) {
    return proceed(joinPoint, isIgnored(joinPoint));
  }

  public Object aroundIgnoreProgramChanges(ProceedingJoinPoint joinPoint) {
    return proceed(joinPoint, true);
  }

  private static boolean isIgnored(ProceedingJoinPoint joinPoint) {
    try {
      Method method = ((MethodSignature) joinPoint.getSignature()).getMethod();
      return method != null && method.isAnnotationPresent(IgnoreProgramChanges.class);
    } catch (RuntimeException e) {
      return false;
    }
  }

  private static Object proceed(ProceedingJoinPoint joinPoint, boolean ignore) {
    ProgramUndoRedoService service = ProgramUndoRedoService.getCurrent();
    if (service != null) {
      service.begin(ignore);
    }
    try {
      return joinPoint.proceed();
    } catch (RuntimeException | Error e) {
      throw e;
    } catch (Throwable e) {
      throw new IllegalStateException(e);
    } finally {
      if (service != null) {
        service.end(ignore);
      }
    }
  }
}
