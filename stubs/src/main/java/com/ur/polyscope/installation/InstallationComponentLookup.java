// Stand-in for PolyScope's InstallationComponentLookup (the host, not part of this project): finds a component (IMMI, TCP settings, ...) of the robot installation.
package com.ur.polyscope.installation;

import com.google.inject.ImplementedBy;
import com.ur.util.Optional;

import gui.installation.RobotInstallationLookupService;

@ImplementedBy(RobotInstallationLookupService.class)
public interface InstallationComponentLookup
{
  <T> T getComponent(Class<T> type);

  <T> Optional<T> get(Class<T> type);
}
