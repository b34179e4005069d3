// Stand-in for PolyScope's own bindings (the host, not part of this project): the extension points the host offers, and its dashboard server started once the injector is built.
package gui.main;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.dashboardserver.DashBoardServer;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.view.program.CommandPanelContribution;

public class HostServicesBinder implements ServicesBinder
{
  @Override
  public void bind(Binder binder)
  {
    binder.declareExtensionPoint(OnStartup.class);
    binder.declareExtensionPoint(DashBoardAction.class);
    binder.declareExtensionPoint(CommandPanelContribution.class);
  }

  @Override
  public void load(Builder builder)
  {
    try
    {
      builder.get(DashBoardServer.class).start();
    }
    catch (java.io.IOException e)
    {
      throw new java.io.UncheckedIOException(e);
    }
  }
}
