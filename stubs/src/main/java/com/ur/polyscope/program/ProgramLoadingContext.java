// Stand-in for PolyScope's ProgramLoadingContext (the host, not part of this project): tells whether a program is being loaded.
package com.ur.polyscope.program;

import javax.inject.Singleton;

@Singleton
public class ProgramLoadingContext {
  private volatile boolean loading;

  public boolean isLoading() {
    return loading;
  }

  public void setLoading(boolean loading) {
    this.loading = loading;
  }
}
