// Stand-in for PolyScope's Waiting (the host, not part of this project): waits until something happens or a time runs out.
package com.ur.util;

import java.util.concurrent.TimeUnit;

public final class Waiting {
  private Waiting() {
  }

  public interface ItHappens {
    boolean itHappened();
  }

  public static boolean until(ItHappens condition, long time, TimeUnit unit) {
    long end = System.nanoTime() + Math.min(unit.toNanos(time), Long.MAX_VALUE / 2);
    while (!condition.itHappened()) {
      if (System.nanoTime() > end) {
        return false;
      }
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return false;
      }
    }
    return true;
  }
}
