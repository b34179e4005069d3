// Stand-in for PolyScope's InstallationStateListener (the host, not part of this project): told when the installation is modified or saved; Template does nothing by default.
package com.ur.polyscope.installation;

public interface InstallationStateListener
{
  void installationModified();

  void installationSaved();

  class Template implements InstallationStateListener
  {
    public void installationModified()
    {
    }

    public void installationSaved()
    {
    }
  }
}
