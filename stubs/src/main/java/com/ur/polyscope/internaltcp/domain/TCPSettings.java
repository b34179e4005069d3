// Stand-in for PolyScope's TCPSettings (the host, not part of this project): the installation's TCPs and the active one.
package com.ur.polyscope.internaltcp.domain;

import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.tcp.TCP;

public class TCPSettings {
  private TCP activeTCP = new TCP("TCP", new Pose6d());

  public TCP getActiveTCP() {
    return activeTCP;
  }

  public void setActiveTCP(TCP activeTCP) {
    this.activeTCP = activeTCP;
  }
}
