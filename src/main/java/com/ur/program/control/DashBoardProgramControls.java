/*
 * Routes the four program-control button events: play and stop go to a StartStopDefaultProgram
 * obtained from its provider, while rewind and step call static DashBoard methods.
 */
package com.ur.program.control;

import com.ur.view.program.StartStopDefaultProgram;

import gui.polyscope.DashBoard;

import javax.inject.Inject;
import javax.inject.Provider;

public class DashBoardProgramControls implements ProgramControlsListener
{
  private Provider<StartStopDefaultProgram>  autoStartDefaultProgramProvider;

  @Inject
  private DashBoardProgramControls(Provider<StartStopDefaultProgram>  autoStartDefaultProgramProvider)
  {
    this.autoStartDefaultProgramProvider = autoStartDefaultProgramProvider;
  }

  @Override
  public void playButtonPushed()
  {
    // The provider is queried on each press, not once at construction, so every call uses what the
    // provider currently supplies.
    autoStartDefaultProgramProvider.get().startButtonPushed();
  }

  @Override
  public void rewindButtonPushed()
  {
    DashBoard.rewindProgram();
  }
  
  @Override
  public void stepButtonPushed()
  {
    DashBoard.stepProgram();
  }
  
  @Override
  public void stopButtonPushed()
  {
    autoStartDefaultProgramProvider.get().stopButtonPushed();
  }
}
