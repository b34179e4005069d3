// Stand-in for PolyScope's StartStopDefaultProgram (the host, not part of this project): the play button plays, or pauses a playing program; the stop button stops it.
package com.ur.view.program;

import gui.polyscope.DashBoard;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StartStopDefaultProgram
{
  private final ProgramControl programControl;

  @Inject
  public StartStopDefaultProgram(ProgramControl programControl)
  {
    this.programControl = programControl;
  }

  public void startButtonPushed()
  {
    if (DashBoard.getUserProgramState() == DashBoard.UserProgramState.PLAYING) {
      programControl.pauseProgram();
    } else {
      programControl.playProgram();
    }
  }

  public void stopButtonPushed()
  {
    programControl.stopProgram();
  }
}
