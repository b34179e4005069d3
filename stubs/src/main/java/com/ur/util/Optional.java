// Stand-in for PolyScope's Optional (the host, not part of this project): a value that may be absent.
package com.ur.util;

public final class Optional<T> {
  private static final Optional<?> EMPTY = new Optional<Object>(null);
  private final T value;

  private Optional(T value) {
    this.value = value;
  }

  @SuppressWarnings("unchecked")
  public static <T> Optional<T> empty() {
    return (Optional<T>) EMPTY;
  }

  public static <T> Optional<T> of(T value) {
    if (value == null) {
      throw new NullPointerException();
    }
    return new Optional<T>(value);
  }

  public boolean isPresent() {
    return value != null;
  }

  public T get() {
    if (value == null) {
      throw new IllegalStateException("no value");
    }
    return value;
  }
}
