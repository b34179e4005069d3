// Stand-in for PolyScope's ProgramModeHolder (the host, not part of this project): holds the program's mode (read-only, calibration, ...) and tells listeners when it changes.
package com.ur.polyscope.program;

import com.ur.util.event.EventManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProgramModeHolder {
  public enum ProgramMode {
    Normal, ReadOnly, Calibration, Unknown
  }

  public interface ProgramModeListener {
    void changedMode(ProgramMode newMode);
  }

  private final EventManager eventManager;
  private volatile ProgramMode mode = ProgramMode.Normal;

  @Inject
  public ProgramModeHolder(EventManager eventManager) {
    this.eventManager = eventManager;
  }

  public ProgramMode getMode() {
    return mode;
  }

  public void setMode(final ProgramMode newMode) {
    if (newMode == mode) {
      return;
    }
    mode = newMode;
    eventManager.notify(ProgramModeListener.class, listener -> listener.changedMode(newMode));
  }
}
