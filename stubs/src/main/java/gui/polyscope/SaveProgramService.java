// Stand-in for PolyScope's SaveProgramService (the host, not part of this project): whether the loaded program has unsaved changes; tells its change listeners when that changes.
package gui.polyscope;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@Singleton
public class SaveProgramService
{
  private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();
  private boolean changes;

  public boolean hasChanges()
  {
    return changes;
  }

  public void setChanges(boolean changes)
  {
    this.changes = changes;
    for (ChangeListener listener : listeners) {
      listener.stateChanged(new ChangeEvent(this));
    }
  }

  public void addChangeListener(ChangeListener listener)
  {
    listeners.add(listener);
  }
}
