// Stand-in for PolyScope's AbstractRobotRequirement (the host, not part of this project): a condition on the robot; when it is not met the operator is told.
package com.ur.polyscope.viewfacade.monitor;

import gui.tools.URDialogCreator;

public abstract class AbstractRobotRequirement {
  public boolean checkAndNotify() {
    if (isMet()) {
      return true;
    }
    URDialogCreator.showErrorDialog(getMessage());
    return false;
  }

  protected abstract boolean isMet();

  protected abstract String getMessage();
}
