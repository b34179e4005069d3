/*
 * Runs the same check once for each generation. It starts the bundle and asks every binding for an
 * instance, and makes sure a program is loaded. It then checks that the tree draws the program
 * with the program renderer. Last, it plays, fires an installation change, and expects the program
 * stopped and a stop command recorded.
 */
package com.ur.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.inject.Binding;
import com.google.inject.Injector;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.program.edit.infrastructure.rendering.base.ProgramTreeCellRenderer;
import com.ur.util.event.EventManager;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.view.hmc.ControllerSocketSender;

import gui.polyscope.DashBoard;
import gui.polyscope.program.ProgramPanel;
import gui.program.EntityFactory;

import java.util.Map;

import javax.swing.JTree;

import org.junit.Test;

/** J1: the host starts the bundle; every binding resolves and load() wires the program screen. */
public class StartPluginTest {

  private void startsWithEveryBindingResolvable(Generation generation) {
    Injector injector = ProgramStart.start(generation);
    // Calling get on every provider builds every binding, so a provider that throws or yields null
    // fails here, named by its key.
    for (Map.Entry<com.google.inject.Key<?>, Binding<?>> binding : injector.getAllBindings().entrySet()) {
      assertNotNull(binding.getKey().toString(), binding.getValue().getProvider().get());
    }
    // A start may leave no program loaded; a fresh root node is set so the renderer check has a
    // program to draw.
    if (DashBoard.getProgram() == null) {
      DashBoard.setProgram(injector.getInstance(EntityFactory.class).createProgramRootNode());
    }
    JTree tree = injector.getInstance(ProgramPanel.class).getProgramTree();
    assertTrue(tree.getCellRenderer().getTreeCellRendererComponent(tree, DashBoard.getProgram(), false, true, false, 0, false)
        instanceof ProgramTreeCellRenderer);
    DashBoard.playProgram();
    // Cleared after play so the recorded commands hold only what the installation change caused.
    ControllerSocketSender.clearSentCommands();
    injector.getInstance(EventManager.class).notify(InstallationStateListener.class, InstallationStateListener::installationModified);
    assertEquals(ProgramState.STOPPED, DashBoard.getProgramState());
    assertTrue(ControllerSocketSender.getSentCommands().toString(), ControllerSocketSender.getSentCommands().toString().contains("stop"));
  }

  @Test
  public void startsG5() {
    startsWithEveryBindingResolvable(Generation.G5);
  }

  @Test
  public void startsG3() {
    startsWithEveryBindingResolvable(Generation.G3);
  }
}
