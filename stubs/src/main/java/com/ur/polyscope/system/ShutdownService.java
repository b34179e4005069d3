// Stand-in for PolyScope's ShutdownService (the host, not part of this project): a requested shutdown asks every ShutdownVeto first; a forced one does not; it only records that the host is shut down.
package com.ur.polyscope.system;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class ShutdownService
{
  private final Provider<Set<ShutdownVeto>> vetoes;
  private volatile boolean shutDown;

  @Inject
  public ShutdownService(Provider<Set<ShutdownVeto>> vetoes)
  {
    this.vetoes = vetoes;
  }

  public boolean requestShutdown()
  {
    for (ShutdownVeto veto : vetoes.get()) {
      if (!veto.canShutdown()) {
        return false;
      }
    }
    forceShutdown();
    return true;
  }

  public void forceShutdown()
  {
    shutDown = true;
    System.out.println("[host] shutdown");
  }

  public boolean isShutDown()
  {
    return shutDown;
  }
}
