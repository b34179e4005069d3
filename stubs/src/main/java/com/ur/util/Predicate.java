// Stand-in for PolyScope's Predicate (the host, not part of this project): a test on an object, for filtering lists.
package com.ur.util;

public interface Predicate<T> {
  boolean test(T object);

  // True for objects of the given class.
  class ByType<T> implements Predicate<Object> {
    private final Class<? extends T> type;

    public ByType(Class<? extends T> type) {
      this.type = type;
    }

    @Override
    public boolean test(Object object) {
      return type.isInstance(object);
    }
  }

  class Not<T> implements Predicate<T> {
    private final Predicate<? super T> predicate;

    public Not(Predicate<? super T> predicate) {
      this.predicate = predicate;
    }

    @Override
    public boolean test(T object) {
      return !predicate.test(object);
    }
  }
}
