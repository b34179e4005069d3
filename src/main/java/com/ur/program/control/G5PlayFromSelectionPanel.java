package com.ur.program.control;

import com.ur.i18n.TextResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.resources.ImageResource;
import com.ur.swing.BindingRegistration;
import com.ur.swing.URFontFactory;
import com.ur.swing.WidgetFactory;

import gui.installation.services.ProgramLookupService;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * Shows a panel that when installed in a balloon tip can select between 
 * the program's start or be selectable to start playing the currently 
 * selected node.
 *
 */
public class G5PlayFromSelectionPanel extends JPanel
{
  public static final String PLAY_FROM_BEGINNING_NAME = "Play_from_beginning";
  public static final String PLAY_FROM_SELECTION_NAME = "Play_from_selection";
  private final WidgetFactory widgetFactory;
  private final ProgramLookupService programLookupService;
  private final URFontFactory fontFactory;
  private final ProgramControlsListener programControlsListener;
  private final TextResource textResource;
  private boolean initialized;
  private G5PlayFromSelectionLinePanel playFromStartLine;
  private G5PlayFromSelectionLinePanel playSelectedLine;
  private BindingRegistration registration;

  @Inject
  public G5PlayFromSelectionPanel(WidgetFactory widgetFactory, 
      ProgramLookupService programLookupService, URFontFactory fontFactory, 
      ProgramControlsListener programControlsListener, TextResource textResource)
  {
    this.widgetFactory = widgetFactory;
    this.programLookupService = programLookupService;
    this.fontFactory = fontFactory;
    this.programControlsListener = programControlsListener;
    this.textResource = textResource;
  }

  /**
   * Initializes the components for this panel. Returns this after initing the 
   * components OR early returns this if already inited.
   */
  public G5PlayFromSelectionPanel initComponents()
  {
    if (initialized)
    {
      return this;
    }
    initialized = true;
    setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
    
    playFromStartLine = createButtonLine(playIcon(), textResource.playFromBeginning()).initComponents();
    playFromStartLine.setAction(new PlayFromStartAction(this));
    playFromStartLine.setName(PLAY_FROM_BEGINNING_NAME);
    add(playFromStartLine);
    add(Box.createRigidArea(new Dimension(1, 10)));
    playSelectedLine = createButtonLine(playSelectedIcon(), textResource.playFromSelection()).initComponents();
    playSelectedLine.setName(PLAY_FROM_SELECTION_NAME);
    add(playSelectedLine);
    
    return this;
  }
  
  private G5PlayFromSelectionLinePanel createButtonLine(Icon icon, String topLabelText)
  {
    return new G5PlayFromSelectionLinePanel(widgetFactory, fontFactory, icon, topLabelText);
  }

  /**
   * Set the binding registration so that we can close the tooltip on the user 
   * taking an action.
   */
  public void setBindingRegistration(BindingRegistration registration)
  {
    this.registration = registration;
  }
  
  /**
   * Updates the view to allow for the currently selected node in the tree 
   * to be either enabled or disabled as the starting point.
   */
  public void updateSelectedNode()
  {
    AbstractProgramNode selectedNode = programLookupService.getSelectedNode();
    if (!selectedNode.canStartFromSelection() || selectedNode == programLookupService.getProgramRootNode().getMainProgram())
    {
      playSelectedLine.setSecondaryLabelText(textResource.playFromSelectionNotPossible());
      playSelectedLine.setEnabled(false);
      playSelectedLine.setAction(null);
    }
    else
    {
      playSelectedLine.setSecondaryLabelText(buildNodeTitle(selectedNode));
      playSelectedLine.setEnabled(true);
      playSelectedLine.setAction(new PlaySelectedAction(this));
    }
    playFromStartLine.setSecondaryLabelText(programLookupService.getProgramRootNode().getMainProgram().toString());
  }
  
  private String buildNodeTitle(AbstractProgramNode node)
  {
    return textResource.linePositionTitle(node.getId(), node.toString());
  }
  
  private Icon playIcon()
  {
    return ImageResource.playDark();
  }
  
  private Icon playSelectedIcon()
  {
    return ImageResource.playDark();
  }
  
  /**
   * Cause the firing of the action that would happen when the play from start 
   * line was clicked.<br><br>
   * 
   * (you don't want to call this outside of tests)
   */
  void firePlayFromStartLine()
  {
    playFromStartLine.fireAction();
  }
  
  /**
   * Cause the firing of the action that would happen when the play selected 
   * line was clicked.<br><br>
   * 
   * (you don't want to call this outside of tests)
   */
  void firePlaySelectedLine()
  {
    playSelectedLine.fireAction();
  }

  /**
   * Abstract action that performs an action and closes the balloon tip 
   * on performing the action.
   */
  private static abstract class PlayAction extends AbstractAction
  {
    final G5PlayFromSelectionPanel playFromSelectionPanel;
    
    PlayAction(G5PlayFromSelectionPanel playFromSelectionPanel)
    {
      this.playFromSelectionPanel = playFromSelectionPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
      playFromSelectionPanel.programLookupService.getProgramRootNode().setStartingNode(getStartingNode());
      playFromSelectionPanel.programControlsListener.playButtonPushed();
      if (playFromSelectionPanel.registration != null)
      {
        playFromSelectionPanel.registration.removeRegistration();
      }
    }

    protected abstract AbstractProgramNode getStartingNode();
  }
  
  /**
   * Action to start the program from the beginning. 
   */
  private static class PlayFromStartAction extends PlayAction
  {
    PlayFromStartAction(G5PlayFromSelectionPanel playFromSelectionPanel)
    {
      super(playFromSelectionPanel);
    }
    
    @Override
    protected AbstractProgramNode getStartingNode()
    {
      return playFromSelectionPanel.programLookupService.getProgramRootNode().getMainProgram();
    }
  }

  /**
   * Action to start the program from the selected node. 
   */
  private static class PlaySelectedAction extends PlayAction
  {
    PlaySelectedAction(G5PlayFromSelectionPanel playFromSelectionPanel)
    {
      super(playFromSelectionPanel);
    }
    @Override
    protected AbstractProgramNode getStartingNode()
    {
      return playFromSelectionPanel.programLookupService.getSelectedNode();
    }
  }
}
