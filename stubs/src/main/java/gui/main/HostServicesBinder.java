// Stand-in for PolyScope's own bindings (the host, not part of this project): the extension points the host offers, its program controls (the play balloon's anchor), and its dashboard server started once the injector is built.
package gui.main;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.dashboardserver.DashBoardServer;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.program.control.ProgramControlsPanel;
import com.ur.program.control.ToolTipAnchor;
import com.ur.polyscope.application.DomainViewComponent;
import com.ur.polyscope.application.ViewComponent;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.view.installation.LoadFileCompleted;
import com.ur.view.program.CommandPanelContribution;

import gui.polyscope.ProgramTab;

public class HostServicesBinder implements ServicesBinder
{
  @Override
  public void bind(Binder binder)
  {
    binder.declareExtensionPoint(OnStartup.class);
    binder.declareExtensionPoint(DashBoardAction.class);
    binder.declareExtensionPoint(CommandPanelContribution.class);
    binder.declareExtensionPoint(LoadFileCompleted.class);
    binder.bindClass(ProgramControlsPanel.class, HostProgramControlsPanel.class);
    binder.bindClass(ToolTipAnchor.class, ProgramControlsPanel.class);
    binder.bindNamed(ViewComponent.class, "g3-tcp-reference", DomainViewComponent.class);
    binder.bindNamed(ViewComponent.class, "g5-tcp-reference", DomainViewComponent.class);
    binder.bindClass(FlippablePanel.class, MainPanel.class);
  }

  @Override
  public void load(Builder builder)
  {
    try
    {
      builder.get(DashBoardServer.class).start();
      builder.get(MainPanel.class).switchTo(ProgramTab.class);
    }
    catch (java.io.IOException e)
    {
      throw new java.io.UncheckedIOException(e);
    }
  }
}
