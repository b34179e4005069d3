// Stand-in for PolyScope's Recipe (the host, not part of this project): a stream of values (robot state and the like); hands each published value to its subscribers.
package com.ur.lang.react;

import com.ur.util.event.Subscription;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Provider;
import javax.swing.SwingUtilities;

public class Recipe<T> {
  private final List<Consumer<? super T>> subscribers = new CopyOnWriteArrayList<Consumer<? super T>>();
  private volatile T last;

  public void publish(T value) {
    last = value;
    for (Consumer<? super T> subscriber : subscribers) {
      subscriber.accept(value);
    }
  }

  // A new subscriber gets the last value at once, then every later one.
  public Subscription subscribe(final Consumer<? super T> subscriber) {
    subscribers.add(subscriber);
    T value = last;
    if (value != null) {
      subscriber.accept(value);
    }
    return new Subscription() {
      @Override
      public void dispose() {
        subscribers.remove(subscriber);
      }
    };
  }

  public Subscription forEach(Consumer<? super T> subscriber) {
    return subscribe(subscriber);
  }

  public <R> Recipe<R> map(final Function<? super T, ? extends R> function) {
    final Recipe<R> mapped = new Recipe<R>();
    subscribe(new Consumer<T>() {
      @Override
      public void accept(T value) {
        mapped.publish(function.call(value));
      }
    });
    return mapped;
  }

  public Recipe<T> distinctUntilChanged() {
    final Recipe<T> distinct = new Recipe<T>();
    subscribe(new Consumer<T>() {
      @Override
      public void accept(T value) {
        if (!Objects.deepEquals(value, distinct.last)) {
          distinct.publish(value);
        }
      }
    });
    return distinct;
  }

  public Recipe<T> executeOnUIThread() {
    final Recipe<T> onUiThread = new Recipe<T>();
    subscribe(new Consumer<T>() {
      @Override
      public void accept(final T value) {
        if (SwingUtilities.isEventDispatchThread()) {
          onUiThread.publish(value);
        } else {
          SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
              onUiThread.publish(value);
            }
          });
        }
      }
    });
    return onUiThread;
  }

  public Provider<T> lastProvider() {
    return new Provider<T>() {
      @Override
      public T get() {
        return last;
      }
    };
  }
}
