// Stand-in for PolyScope's TCPSettings (the host, not part of this project): the installation's TCPs and the active one.
package com.ur.polyscope.internaltcp.domain;

import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.tcp.TCP;

import java.util.Collections;
import java.util.List;

public class TCPSettings {
  private final TCP activeTCP = new TCP("TCP", new Pose6d());
  private final List<TCP> tcps = Collections.singletonList(activeTCP);

  public TCP getActiveTCP() {
    return activeTCP;
  }

  public List<TCP> getTCPs() {
    return tcps;
  }
}
