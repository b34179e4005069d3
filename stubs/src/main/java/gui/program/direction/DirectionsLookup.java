// Stand-in for PolyScope's DirectionsLookup (the host, not part of this project): the fixed move directions (along the feature's axes) with their labels and pose strings.
package gui.program.direction;

public class DirectionsLookup {
  public enum Direction {
    XPlus("X+", "p[1,0,0,0,0,0]"), XMinus("X-", "p[-1,0,0,0,0,0]"), YPlus("Y+", "p[0,1,0,0,0,0]"),
    YMinus("Y-", "p[0,-1,0,0,0,0]"), ZPlus("Z+", "p[0,0,1,0,0,0]"), ZMinus("Z-", "p[0,0,-1,0,0,0]");

    public final String label;
    private final String poseString;

    Direction(String label, String poseString) {
      this.label = label;
      this.poseString = poseString;
    }

    public String getPoseString() {
      return poseString;
    }
  }
}
