package com.ur.program.edit.infrastructure;

import com.google.inject.Injector;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.program.ProgramStart;
import gui.main.HostWindow;
import gui.polyscope.DashBoard;
import gui.polyscope.program.ProgramPanel;
import org.junit.Test;

public class ProbeScreenTest {
  @Test
  public void probe() throws Exception {
    Injector injector = ProgramStart.start(Generation.G3);
    HostWindow.show(injector);
    Thread.sleep(500);
    ProgramStart.onEdt(() -> {});
    ProgramStart.onEdt(() -> {
      CommandTab tab = injector.getInstance(CommandTab.class);
      System.out.println("PROBE program=" + DashBoard.getProgram());
      java.awt.Component c = tab.getComponent(0);
      for (java.awt.Component each : ((java.awt.Container) c).getComponents()) {
        if (each.isVisible()) System.out.println("PROBE visible card " + ((ProgramNodeReadOnlyPanelWrapper) each).unwrapCardClass() + " showing=" + each.isShowing());
      }
    });
  }
}
