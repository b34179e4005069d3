// Stand-in for PolyScope's ProgramRootNodePersistence (the host, not part of this project): writes the loaded program to a file (plain Java serialization) and reads one back (telling the LoadFileCompleted extensions how long it took), with a file chooser, the save-changes question and an error dialog for a file it cannot load.
package com.ur.view.polyscope.persistence.program;

import com.ur.polyscope.filemanager.FileTypePersistence;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.polyscope.viewfacade.program.ProgramEventType;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.view.installation.LoadFileCompleted;

import gui.polyscope.DashBoard;
import gui.polyscope.SaveProgramService;
import gui.program.NodeStreams;
import gui.program.ProgramRootNode;
import gui.tools.DialogCreator;
import gui.tools.dialogs.YesNoCancelDialogListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

@Singleton
public class ProgramRootNodePersistence {
  public static final Runnable EMPTY_ACTION = new Runnable() {
    public void run() {
    }
  };

  // Picks the file to save to or load from; null when the user cancels.
  public interface FileChooser {
    File choose(boolean save, String extension);
  }

  public static volatile FileChooser fileChooser = new FileChooser() {
    public File choose(boolean save, String extension) {
      JFileChooser chooser = new JFileChooser();
      chooser.setFileFilter(new FileNameExtensionFilter("Programs (." + extension + ")", extension));
      int answer = save ? chooser.showSaveDialog(null) : chooser.showOpenDialog(null);
      if (answer != JFileChooser.APPROVE_OPTION) {
        return null;
      }
      File file = chooser.getSelectedFile();
      return save && !file.getName().endsWith("." + extension) ? new File(file.getPath() + "." + extension) : file;
    }
  };

  private static volatile EventManager events;
  private static volatile DialogCreator dialogs;
  private static volatile Set<LoadFileCompleted> loadFileCompleted = Collections.emptySet();

  private final SaveProgramService saveProgramService;
  private final DialogCreator dialogCreator;
  private final FileTypePersistence fileType;

  @Inject
  public ProgramRootNodePersistence(SaveProgramService saveProgramService, DialogCreator dialogCreator, FileTypePersistence fileType,
      EventManager eventManager, Set<LoadFileCompleted> loadFileCompleted) {
    this.saveProgramService = saveProgramService;
    this.dialogCreator = dialogCreator;
    this.fileType = fileType;
    events = eventManager;
    dialogs = dialogCreator;
    ProgramRootNodePersistence.loadFileCompleted = loadFileCompleted;
  }

  // Runs the action, first asking whether to save unsaved changes (cancel runs nothing).
  public void requestToSaveUnsavedProgramChanges(final Runnable okAction) {
    final ProgramRootNode program = DashBoard.getProgram();
    if (program == null || !saveProgramService.hasChanges()) {
      okAction.run();
      return;
    }
    dialogCreator.showSaveProgramChangesDialog(program.getName(), new YesNoCancelDialogListener() {
      public void onYesClicked() {
        save(okAction);
      }

      public void onNoClicked() {
        okAction.run();
      }

      public void onCancelClicked() {
      }
    });
  }

  public void save(Runnable afterSave) {
    ProgramRootNode program = DashBoard.getProgram();
    if (program != null && program.hasBeenSaved()) {
      write(program, program.getFile(), afterSave);
    } else {
      saveAs(afterSave);
    }
  }

  public void saveAs(Runnable afterSave) {
    ProgramRootNode program = DashBoard.getProgram();
    File file = program == null ? null : fileChooser.choose(true, fileType.getExtension());
    if (file != null) {
      write(program, file, afterSave);
    }
  }

  private void write(final ProgramRootNode program, final File file, Runnable afterSave) {
    try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
      NodeStreams.write(program, out, null);
    } catch (IOException e) {
      throw new IllegalStateException("Cannot save " + file, e);
    }
    program.setFile(file);
    saveProgramService.setChanges(false);
    tell(ProgramEventType.POST_PROGRAM_SAVE, file);
    afterSave.run();
  }

  public static ProgramRootNode read(File file) throws IOException {
    long start = System.currentTimeMillis();
    try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
      ProgramRootNode program = (ProgramRootNode) NodeStreams.read(in, null);
      program.setFile(file);
      for (LoadFileCompleted each : loadFileCompleted) {
        each.loadFileCompleted(file.getPath(), System.currentTimeMillis() - start);
      }
      return program;
    } catch (ClassNotFoundException e) {
      throw new IOException(e);
    }
  }

  // Picks a program file, loads it as the program and tells the listeners; a file it cannot read is an error dialog, the program stays.
  public static void performAdvancedLoadProgram(FileTypePersistence fileType, ProgramModeHolder programModeHolder) {
    File file = fileChooser.choose(false, fileType.getExtension());
    if (file == null) {
      return;
    }
    try {
      DashBoard.setProgram(read(file));
    } catch (IOException | ClassCastException e) {
      dialogs.showErrorDialog(new ErrorMessage("Load program", "Cannot load " + file + ": it does not exist or is not a program."), null);
      return;
    }
    programModeHolder.setMode(ProgramModeHolder.ProgramMode.Normal);
    tell(ProgramEventType.POST_PROGRAM_LOAD, file);
  }

  private static void tell(final ProgramEventType type, final File file) {
    NotificationStrategy<ProgramEventListener> strategy = new NotificationStrategy<ProgramEventListener>() {
      public void notify(ProgramEventListener listener) {
        listener.handleProgramEvent(type, file);
      }
    };
    if (events != null) {
      events.notify(ProgramEventListener.class, strategy);
    } else {
      EventNotificationService.notify(ProgramEventListener.class, strategy);
    }
  }
}
