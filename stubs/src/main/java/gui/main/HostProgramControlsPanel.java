// Stand-in for PolyScope's program controls (the host, not part of this project): the bundle's panel whose play button first shows the play balloon when the ShowPlayToolTipFilter says so.
package gui.main;

import com.ur.program.control.G5PlayFromSelectionToolTip;
import com.ur.program.control.ProgramControlsListener;
import com.ur.program.control.ProgramControlsPanel;
import com.ur.program.control.ShowPlayToolTipFilter;
import com.ur.swing.WidgetFactory;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;
import javax.swing.JButton;

@Singleton
public class HostProgramControlsPanel extends ProgramControlsPanel
{
  private final ShowPlayToolTipFilter filter;
  private final Provider<G5PlayFromSelectionToolTip> toolTip;

  @Inject
  public HostProgramControlsPanel(WidgetFactory widgetFactory, ProgramControlsListener listener, ShowPlayToolTipFilter filter,
      Provider<G5PlayFromSelectionToolTip> toolTip)
  {
    super(widgetFactory, listener);
    this.filter = filter;
    this.toolTip = toolTip;
  }

  @Override
  protected JButton createPlayButton()
  {
    return createProgramControlButton(PLAY_BUTTON_NAME, playIcon(), () -> {
      if (filter.shouldShow()) {
        toolTip.get().showToolTip();
      } else {
        notifyNotShowingToolTip();
        disablePlayPauseButton();
        programControlsListener.playButtonPushed();
      }
    });
  }
}
