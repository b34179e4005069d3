// Stand-in for PolyScope's NotificationFacade (the host, not part of this project): what the host's naming code asks the program screen to do (bound by the bundle).
package gui.installation.naming;

public interface NotificationFacade
{
  void updateCommandTab();

  void notifyFeatureNameClash(int numberOfNameClashes);
}
