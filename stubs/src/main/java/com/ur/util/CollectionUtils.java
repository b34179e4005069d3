// Stand-in for PolyScope's CollectionUtils (the host, not part of this project): filters lists and arrays by a predicate.
package com.ur.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CollectionUtils {
  private CollectionUtils() {
  }

  public static <T> List<T> filter(Iterable<? extends T> items, Predicate<? super T> predicate) {
    List<T> result = new ArrayList<T>();
    for (T item : items) {
      if (predicate.test(item)) {
        result.add(item);
      }
    }
    return result;
  }

  public static <T> List<T> filter(T[] items, Predicate<? super T> predicate) {
    return filter(Arrays.asList(items), predicate);
  }
}
