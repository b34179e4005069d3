// Stand-in for PolyScope's main window (the host, not part of this project): the program screen, the program controls and the program file menu (File > New > Program, File > Load > Program, Save All, Save Program As...).
package gui.main;

import com.google.inject.Injector;
import com.ur.polyscope.system.ShutdownService;
import com.ur.program.control.ProgramControlsPanel;
import com.ur.program.edit.infrastructure.ProgramFilePersistence;

import gui.polyscope.DashBoard;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class HostWindow
{
  public static JFrame show(final Injector injector) throws Exception
  {
    final JFrame[] frame = new JFrame[1];
    SwingUtilities.invokeAndWait(() -> {
      frame[0] = new JFrame("PolyScope");
      ProgramFilePersistence files = injector.getInstance(ProgramFilePersistence.class);
      JMenu menu = new JMenu("File");
      JMenu newMenu = new JMenu("New");
      newMenu.add(files.createNewProgramAction());
      menu.add(newMenu);
      JMenu loadMenu = new JMenu("Load");
      loadMenu.add(files.createLoadProgramAction());
      menu.add(loadMenu);
      menu.add(files.createSaveAllAction());
      menu.add(files.createSaveAsProgramAction());
      JMenuBar bar = new JMenuBar();
      bar.add(menu);
      frame[0].setJMenuBar(bar);
      frame[0].add(injector.getInstance(MainPanel.class), BorderLayout.CENTER);
      ProgramControlsPanel controls = injector.getInstance(ProgramControlsPanel.class);
      controls.showControls(true);
      frame[0].add(controls, BorderLayout.SOUTH);
      DashBoard.reportProgramState();
      frame[0].setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      frame[0].addWindowListener(new WindowAdapter() {
        @Override
        public void windowClosing(WindowEvent e) {
          if (injector.getInstance(ShutdownService.class).requestShutdown()) {
            System.exit(0);
          }
        }
      });
      frame[0].setSize(1280, 800);
      frame[0].setVisible(true);
    });
    return frame[0];
  }
}
