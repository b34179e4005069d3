// Stand-in for PolyScope's EventManager (the host, not part of this project): the injected event bus; keeps listeners by interface and tells them (and those registered with EventNotificationService).
package com.ur.util.event;

import javax.inject.Singleton;

@Singleton
public class EventManager {
  private final Listeners listeners = new Listeners();

  public <T> Subscription addStrongListener(Class<T> type, T listener) {
    return listeners.add(null, type, listener);
  }

  public <T> Subscription addWeakListener(Object owner, Class<T> type, T listener) {
    return listeners.add(owner, type, listener);
  }

  public <T> void notify(Class<T> type, NotificationStrategy<? super T> strategy) {
    listeners.notify(type, strategy);
    EventNotificationService.notify(type, strategy);
  }
}
