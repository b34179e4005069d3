// Stand-in for PolyScope's Log (the host, not part of this project): writes log lines to the console.
package com.ur.util.logging;

public final class Log {
  public enum Level {
    TRACE, DEBUG, INFO, WARN, ERROR
  }

  private static volatile Level level = Level.valueOf(System.getProperty("polyscope.log.level", "INFO"));

  private Log() {
  }

  public static boolean canLog(Level wanted) {
    return wanted.ordinal() >= level.ordinal();
  }

  public static void trace(String message) {
    log(Level.TRACE, message, null);
  }

  public static void debug(String message) {
    log(Level.DEBUG, message, null);
  }

  public static void error(String message) {
    log(Level.ERROR, message, null);
  }

  public static void error(String message, Throwable problem) {
    log(Level.ERROR, message, problem);
  }

  private static void log(Level wanted, String message, Throwable problem) {
    if (canLog(wanted)) {
      System.err.println(wanted + " " + message);
      if (problem != null) {
        problem.printStackTrace();
      }
    }
  }
}
