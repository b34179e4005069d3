// Stand-in for PolyScope's ActiveSafetyChecksumListener (the host, not part of this project): told when the active safety checksum changes.
package com.ur.polyscope.safety.checksum;

public interface ActiveSafetyChecksumListener
{
  void activeSafetyChecksumChanged(ActiveSafetyChecksumEvent event);
}
