// Stand-in for PolyScope's MoveTabRobotModel (the host, not part of this project): the robot shown on the move tab, with the TCP it shows.
package com.ur.move;

import com.ur.polyscope.tcp.TCP;

public class MoveTabRobotModel {
  private TCP displayedTCP;

  public TCP getDisplayedTCP() {
    return displayedTCP;
  }

  public void setDisplayedTCP(TCP displayedTCP) {
    this.displayedTCP = displayedTCP;
  }
}
