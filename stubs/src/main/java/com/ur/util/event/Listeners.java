// Stand-in for PolyScope's event plumbing (the host, not part of this project): listeners kept by the interface they listen on, with their owner.
package com.ur.util.event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class Listeners {
  private static final class Entry {
    final Object owner;
    final Class<?> type;
    final Object listener;

    Entry(Object owner, Class<?> type, Object listener) {
      this.owner = owner;
      this.type = type;
      this.listener = listener;
    }
  }

  private final List<Entry> entries = new CopyOnWriteArrayList<Entry>();

  Subscription add(Object owner, Class<?> type, Object listener) {
    final Entry entry = new Entry(owner, type, listener);
    entries.add(entry);
    return new Subscription() {
      @Override
      public void dispose() {
        entries.remove(entry);
      }
    };
  }

  void remove(Object owner, Class<?> type) {
    for (Entry entry : entries) {
      if (entry.owner == owner && entry.type == type) {
        entries.remove(entry);
      }
    }
  }

  <T> void notify(Class<T> type, NotificationStrategy<? super T> strategy) {
    List<T> listeners = new ArrayList<T>();
    for (Entry entry : entries) {
      if (entry.type == type) {
        listeners.add(type.cast(entry.listener));
      }
    }
    for (T listener : listeners) {
      strategy.notify(listener);
    }
  }
}
