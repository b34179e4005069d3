/*
 * Shows the play-from-selection panel in a balloon at the anchor point. showToolTip refreshes the
 * panel's selected node, displays it without timeout, and gives the panel the returned
 * registration. It then finds the enclosing BalloonTip to remove its close button, name it, and
 * match the panel background to the balloon fill.
 */
package com.ur.program.control;

import com.ur.swing.BindingRegistrationWasClosed;
import com.ur.swing.DisplayMessageFactory;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;

import javax.inject.Inject;

import net.java.balloontip.BalloonTip;
import net.java.balloontip.styles.BalloonTipStyle;

/**
 * Tooltip that shows the play-from-selection panel in a balloon tip.
 */
public class G5PlayFromSelectionToolTip
{
  public static final String BALLOON_TIP_NAME = G5PlayFromSelectionToolTip.class.getName() + ".Balloon_Tip";
  private final ToolTipAnchor toolTipAnchor;
  private final G5PlayFromSelectionPanel playFromSelectionPanel;

  @Inject
  public G5PlayFromSelectionToolTip(ToolTipAnchor toolTipAnchor, G5PlayFromSelectionPanel playFromSelectionPanel)
  {
    this.toolTipAnchor = toolTipAnchor;
    // The stored panel is the one returned by initComponents, so its components are set up once,
    // at construction.
    this.playFromSelectionPanel = playFromSelectionPanel.initComponents();
}

  public BindingRegistrationWasClosed showToolTip()
  {
    playFromSelectionPanel.updateSelectedNode();
    BindingRegistrationWasClosed result = DisplayMessageFactory.informationWithoutTimeout(toolTipAnchor.getToolTipAnchorPoint(), "",
        BalloonTip.AttachLocation.NORTH, new Dimension(), playFromSelectionPanel);
    playFromSelectionPanel.setBindingRegistration(result);
    // Runs after the message is displayed, because the BalloonTip is found by walking the panel's
    // current parent chain.
    updatePanelBackground();
    return result;
  }

  private void updatePanelBackground()
  {
    Container parent = playFromSelectionPanel.getParent();
    while (parent != null && !(parent instanceof BalloonTip))
    {
      parent = parent.getParent();
    }
    // With no BalloonTip ancestor, the panel is left unchanged.
    if (parent == null)
    {
      return;
    }
    BalloonTip balloonTip = (BalloonTip) parent;
    BalloonTipStyle style = balloonTip.getStyle();
    Color newColor = playFromSelectionPanel.getBackground();
    // Other styles keep the panel's own background, so the setBackground call below then changes
    // nothing.
    if (style instanceof DisplayMessageFactory.MessageBalloonStyle)
    {
      newColor = ((DisplayMessageFactory.MessageBalloonStyle)style).getWarningLevel().getFillColor();
    }
    balloonTip.setCloseButton(null);
    balloonTip.setName(BALLOON_TIP_NAME);
    playFromSelectionPanel.setBackground(newColor);
  }
}
