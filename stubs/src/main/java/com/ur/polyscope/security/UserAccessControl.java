// Stand-in for PolyScope's UserAccessControl (the host, not part of this project): holds the current operational mode (manual at start).
package com.ur.polyscope.security;

import com.ur.view.constants.dev.OperationalMode;

import javax.inject.Singleton;

@Singleton
public class UserAccessControl
{
  private OperationalMode mode = OperationalMode.MANUAL;

  public OperationalMode getCurrentOperationalMode()
  {
    return mode;
  }

  public void setCurrentOperationalMode(OperationalMode mode)
  {
    this.mode = mode;
  }
}
