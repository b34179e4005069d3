// Stand-in for PolyScope's move Position (the host, not part of this project): a position the robot can be at.
package com.ur.move;

public interface Position {
}
