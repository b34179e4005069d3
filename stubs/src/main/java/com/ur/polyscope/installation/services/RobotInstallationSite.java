// Stand-in for PolyScope's RobotInstallationSite (the host, not part of this project): the loaded installation; knows whether it has unsaved modifications.
package com.ur.polyscope.installation.services;

import javax.inject.Singleton;

@Singleton
public class RobotInstallationSite
{
  private boolean modified;

  public boolean hasModifications()
  {
    return modified;
  }
}
