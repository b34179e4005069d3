// Stand-in for PolyScope's BreakpointSynchronizationServiceImpl (the host, not part of this project): sends the line numbers of the breakpoint nodes to the controller.
package com.ur.view.program.linenumbers;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.view.hmc.ControllerSocketSender;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BreakpointSynchronizationServiceImpl implements BreakpointSynchronizationService
{
  private final BreakPointModel breakPointModel;
  private final LineNumberModel lineNumberModel;

  @Inject
  public BreakpointSynchronizationServiceImpl(BreakPointModel breakPointModel, LineNumberModel lineNumberModel)
  {
    this.breakPointModel = breakPointModel;
    this.lineNumberModel = lineNumberModel;
  }

  public void synchronize()
  {
    List<Integer> lines = new ArrayList<Integer>();
    for (AbstractProgramNode node : breakPointModel.getBreakPoints()) {
      lines.add(lineNumberModel.getLineNumber(node));
    }
    ControllerSocketSender.sendBreakpoints(lines);
  }
}
