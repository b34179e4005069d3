// Stand-in for PolyScope's MoveTab (the host, not part of this project): the Move screen; entered with a program element, it uses the MoveTabPointStrategy for it, and OK sets the element's position from the robot's state.
package com.ur.move;

import com.ur.monitor.RobotState;
import com.ur.swing.CardPanel;

import java.util.Set;

import javax.inject.Inject;

public class MoveTab extends CardPanel {
  private final Set<MoveTabPointStrategy> strategies;
  private final MoveTabPanel moveTabPanel = new MoveTabPanel(this::ok, this::cancel);
  private MoveTabPointStrategy strategy;

  @Inject
  public MoveTab(Set<MoveTabPointStrategy> strategies) {
    this.strategies = strategies;
    add(moveTabPanel);
  }

  @Override
  public void enter(Object element) {
    super.enter(element);
    strategy = null;
    for (MoveTabPointStrategy each : strategies) {
      if (each.useStrategy(element)) {
        strategy = each;
        each.onEnter(element, () -> { }, moveTabPanel);
        return;
      }
    }
  }

  public void ok() {
    if (strategy != null) {
      strategy.setPosition(getNode(), RobotState.getLatestRobotState());
    }
    exit();
  }

  public void cancel() {
    exit();
  }

  @Override
  public Object exit() {
    if (strategy != null) {
      strategy.onExit();
      strategy = null;
    }
    moveTabPanel.hideOkCancelPanel();
    return super.exit();
  }
}
