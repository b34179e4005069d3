// Stand-in for PolyScope's ActiveSafetyChecksumEvent (the host, not part of this project): the safety checksum that became active.
package com.ur.polyscope.safety.checksum;

public class ActiveSafetyChecksumEvent
{
  private final String checksum;

  public ActiveSafetyChecksumEvent(String checksum)
  {
    this.checksum = checksum;
  }
}
