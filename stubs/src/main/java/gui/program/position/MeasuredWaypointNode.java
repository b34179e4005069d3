// Stand-in for PolyScope's MeasuredWaypointNode (the host, not part of this project): the G5 waypoint, whose relative positions are measured joint positions.
package gui.program.position;

public class MeasuredWaypointNode extends WaypointNode {
}
