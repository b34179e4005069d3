// Stand-in for PolyScope's PlayProgramListener (the host, not part of this project): told before a program is played and when its script has been sent.
package com.ur.view.program;

import com.ur.polyscope.scriptwriter.ScriptWriter;

import gui.program.ProgramRootNode;

public interface PlayProgramListener
{
  void preparingPlay(ProgramRootNode program);

  void playing(ProgramRootNode program, ScriptWriter scriptWriter);
}
