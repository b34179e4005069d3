// Stand-in for PolyScope's ShutdownVeto (the host, not part of this project): asked before the host shuts down; false stops the shutdown.
package com.ur.polyscope.system;

public interface ShutdownVeto
{
  boolean canShutdown();
}
