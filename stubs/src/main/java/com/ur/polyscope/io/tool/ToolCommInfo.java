// Stand-in for PolyScope's ToolCommInfo (the host, not part of this project): whether tool communication is on (its analog inputs are then taken).
package com.ur.polyscope.io.tool;

public class ToolCommInfo {
  private final boolean enabled;

  public ToolCommInfo(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return enabled;
  }
}
