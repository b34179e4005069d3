// Stand-in for PolyScope's OnStartup (the host, not part of this project): extension run once when the host has started.
package gui.main;

public interface OnStartup
{
  void run();
}
