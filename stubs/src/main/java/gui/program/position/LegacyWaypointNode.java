// Stand-in for PolyScope's LegacyWaypointNode (the host, not part of this project): the G3 waypoint, whose relative positions are joint positions with tool poses.
package gui.program.position;

public class LegacyWaypointNode extends WaypointNode {
}
