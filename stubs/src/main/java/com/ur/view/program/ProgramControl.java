// Stand-in for PolyScope's ProgramControl (the host, not part of this project): play, pause, stop, step, rewind and the starting node of the loaded program; hands on to DashBoard, which keeps the run state and tells the controller.
package com.ur.view.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.polyscope.DashBoard;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProgramControl
{
  @Inject
  public ProgramControl(DashBoard dashBoard)
  {
  }

  public void playProgram()
  {
    DashBoard.playProgram();
  }

  public void pauseProgram()
  {
    DashBoard.pauseProgram();
  }

  public void stopProgram()
  {
    DashBoard.stopProgram();
  }

  public void stepProgram()
  {
    DashBoard.stepProgram();
  }

  public void rewindProgram()
  {
    DashBoard.rewindProgram();
  }

  public void setStartingNode(AbstractProgramNode node)
  {
    DashBoard.getProgram().setStartingNode(node);
  }
}
