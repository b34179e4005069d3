// Stand-in for PolyScope's ProgramReadonlyService (the host, not part of this project): tells whether the program is read-only (from the program mode).
package com.ur.polyscope.viewfacade.program;

import com.ur.polyscope.program.ProgramModeHolder;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProgramReadonlyService {
  private final ProgramModeHolder modeHolder;

  @Inject
  public ProgramReadonlyService(ProgramModeHolder modeHolder) {
    this.modeHolder = modeHolder;
  }

  public boolean isReadonly() {
    return modeHolder.getMode() == ProgramModeHolder.ProgramMode.ReadOnly;
  }
}
