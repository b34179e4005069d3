package com.ur.program.control;

import com.ur.polyscope.program.ProgramStateListener;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.polyscope.security.UserAccessControl;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.dev.OperationalMode;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Shows the tooltip if the run state is stopped and the operational mode 
 * is manual or disabled.
 */
@Singleton
public class G5ShowPlayToolTipFilter implements ShowPlayToolTipFilter, ProgramStateListener
{
  private ProgramState currentState;
  private UserAccessControl accessControl;

  @Inject
  public G5ShowPlayToolTipFilter(UserAccessControl accessControl)
  {
    this.accessControl = accessControl;
    EventNotificationService.register(this, ProgramStateListener.class, this);
  }
  
  /**
   * Returns true if the program is stopped and we're in manual or disabled mode.
   */
  @Override
  public boolean shouldShow()
  {
    if (currentState == ProgramState.STOPPED
        && ((accessControl.getCurrentOperationalMode() == OperationalMode.MANUAL) 
            || (accessControl.getCurrentOperationalMode() == OperationalMode.DISABLED)))
    {
      return true;
    }
    return false;
  }

  @Override
  public void programStateChanged(ProgramState oldState, ProgramState newState)
  {
    this.currentState = newState;
  }
}
