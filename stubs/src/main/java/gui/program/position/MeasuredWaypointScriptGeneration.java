// Stand-in for PolyScope's MeasuredWaypointScriptGeneration (the host, not part of this project): the script variable names a measured waypoint writes.
package gui.program.position;

public class MeasuredWaypointScriptGeneration {
  public static String getPoseVariableName(String name) {
    return name + "_p";
  }

  public static String getPoseVariableRelativeFromName(String name) {
    return name + "_from_p";
  }

  public static String getPoseVariableRelativeToName(String name) {
    return name + "_to_p";
  }

  public static String getQnearVariableName(String name) {
    return name + "_q";
  }
}
