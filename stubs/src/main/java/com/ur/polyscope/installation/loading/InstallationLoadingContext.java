// Stand-in for PolyScope's InstallationLoadingContext (the host, not part of this project): whether an installation is being loaded right now.
package com.ur.polyscope.installation.loading;

import javax.inject.Singleton;

@Singleton
public class InstallationLoadingContext
{
  private boolean loading;

  public boolean isLoading()
  {
    return loading;
  }

  public void setLoading(boolean loading)
  {
    this.loading = loading;
  }
}
