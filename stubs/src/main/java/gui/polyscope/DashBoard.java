// Stand-in for PolyScope's DashBoard (the host, not part of this project): holds the loaded program and its run state; play/pause/stop/step/rewind set the state, tell the controller stand-in and the listeners (through the injected EventManager once it exists).
package gui.polyscope;

import com.ur.polyscope.platform.api.AbstractGenerationBundleActivator;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.polyscope.program.ProgramStateListener;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.polyscope.viewfacade.program.ProgramEventType;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.view.hmc.ControllerSocketSender;
import com.ur.view.program.PlayProgramListener;

import gui.program.ProgramRootNode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@Singleton
public class DashBoard
{
  public enum UserProgramState
  {
    STOPPED, PLAYING, PAUSED;

    public boolean isActive()
    {
      return this != STOPPED;
    }
  }

  private static volatile ProgramRootNode program;
  private static volatile ProgramState programState = ProgramState.STOPPED;
  private static volatile String runningProgramName = "";
  private static EventManager events;
  private static final List<ChangeListener> programListeners = new CopyOnWriteArrayList<ChangeListener>();

  @Inject
  public DashBoard(EventManager eventManager)
  {
    events = eventManager;
  }

  public static ProgramRootNode getProgram()
  {
    return program;
  }

  public static void setProgram(ProgramRootNode newProgram)
  {
    stopProgram();
    program = newProgram;
    for (ChangeListener listener : programListeners) {
      listener.stateChanged(new ChangeEvent(DashBoard.class));
    }
    notify(ProgramEventListener.class, new NotificationStrategy<ProgramEventListener>() {
      public void notify(ProgramEventListener listener) {
        listener.handleProgramEvent(ProgramEventType.POST_NEW_PROGRAM);
      }
    });
  }

  public static void addProgramChangeListener(ChangeListener listener)
  {
    programListeners.add(listener);
  }

  public static UserProgramState getUserProgramState()
  {
    return programState == ProgramState.PROHIBITED ? UserProgramState.STOPPED : UserProgramState.valueOf(programState.name());
  }

  public static ProgramState getProgramState()
  {
    return programState;
  }

  public static String getRunningProgramName()
  {
    return runningProgramName;
  }

  public static boolean canRunProgram()
  {
    return program != null;
  }

  public static boolean canStepProgram()
  {
    return program != null && programState != ProgramState.PLAYING
        && AbstractGenerationBundleActivator.getGeneration() == GenerationService.Generation.G5;
  }

  public static void playProgram()
  {
    final ProgramRootNode toPlay = program;
    if (toPlay == null) {
      return;
    }
    if (programState == ProgramState.PAUSED) {
      ControllerSocketSender.sendResumeProgram();
      setProgramState(ProgramState.PLAYING);
      return;
    }
    notify(PlayProgramListener.class, new NotificationStrategy<PlayProgramListener>() {
      public void notify(PlayProgramListener listener) {
        listener.preparingPlay(toPlay);
      }
    });
    final ScriptWriter writer = toPlay.generateScript();
    ControllerSocketSender.sendProgram(writer.toString());
    ControllerSocketSender.sendRunProgram();
    notify(PlayProgramListener.class, new NotificationStrategy<PlayProgramListener>() {
      public void notify(PlayProgramListener listener) {
        listener.playing(toPlay, writer);
      }
    });
    runningProgramName = toPlay.getName();
    setProgramState(ProgramState.PLAYING);
  }

  public static void pauseProgram()
  {
    if (programState == ProgramState.PLAYING) {
      ControllerSocketSender.sendPauseProgram();
      setProgramState(ProgramState.PAUSED);
    }
  }

  public static void stopProgram()
  {
    if (programState == ProgramState.PLAYING || programState == ProgramState.PAUSED) {
      ControllerSocketSender.sendStopProgram();
      setProgramState(ProgramState.STOPPED);
    }
  }

  public static void stepProgram()
  {
    if (canStepProgram()) {
      ControllerSocketSender.sendStepProgram();
      setProgramState(ProgramState.PAUSED);
    }
  }

  public static void rewindProgram()
  {
    if (program != null) {
      program.setStartingNode(program.getMainProgram());
    }
  }

  // The controller reports the run state once the screen is up; the listeners are told it.
  public static void reportProgramState()
  {
    final ProgramState state = programState;
    notify(ProgramStateListener.class, new NotificationStrategy<ProgramStateListener>() {
      public void notify(ProgramStateListener listener) {
        listener.programStateChanged(state, state);
      }
    });
  }

  private static void setProgramState(final ProgramState newState)
  {
    final ProgramState oldState = programState;
    programState = newState;
    if (oldState != newState) {
      notify(ProgramStateListener.class, new NotificationStrategy<ProgramStateListener>() {
        public void notify(ProgramStateListener listener) {
          listener.programStateChanged(oldState, newState);
        }
      });
    }
  }

  private static <T> void notify(Class<T> type, NotificationStrategy<T> strategy)
  {
    if (events != null) {
      events.notify(type, strategy);
    } else {
      EventNotificationService.notify(type, strategy);
    }
  }

  public static class UserProgramStateHandler
  {
    public static void handleRobotMessage(ProgramState state, String programName)
    {
      runningProgramName = programName;
      setProgramState(state);
    }
  }
}
