// Stand-in for PolyScope's NotificationStrategy (the host, not part of this project): what to tell each listener of an interface.
package com.ur.util.event;

public interface NotificationStrategy<T> {
  void notify(T listener);
}
