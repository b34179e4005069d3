// Stand-in for PolyScope's EventNotificationService (the host, not part of this project): the host-wide listener register; keeps listeners by interface and tells them.
package com.ur.util.event;

public final class EventNotificationService {
  private static final Listeners LISTENERS = new Listeners();

  private EventNotificationService() {
  }

  public static <T> void register(Object owner, Class<T> type, T listener) {
    LISTENERS.add(owner, type, listener);
  }

  public static <T> void unregister(Object owner, Class<T> type) {
    LISTENERS.remove(owner, type);
  }

  public static <T> void notify(Class<T> type, NotificationStrategy<? super T> strategy) {
    LISTENERS.notify(type, strategy);
  }
}
