// Stand-in for PolyScope's Immi (the host, not part of this project): the installation's IMMI (injection-moulding interface) component; disabled until switched on.
package com.ur.polyscope.immi;

public class Immi
{
  private boolean enabled;

  public boolean isEnabled()
  {
    return enabled;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }
}
