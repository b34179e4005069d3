// Stand-in for PolyScope's LogTime (the host, not part of this project): measures how long a named step takes and logs it.
package com.ur.util.logging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LogTime {
  private static final Map<String, Long> STARTS = new ConcurrentHashMap<String, Long>();

  private LogTime() {
  }

  public static void startLog(String name) {
    STARTS.put(name, System.nanoTime());
  }

  public static void stopLog(String name) {
    stopLog(name, null);
  }

  public static void stopLog(String name, String detail) {
    Long start = STARTS.remove(name);
    if (start != null) {
      Log.debug(name + (detail == null ? "" : " " + detail) + ": " + (System.nanoTime() - start) / 1000000 + " ms");
    }
  }
}
