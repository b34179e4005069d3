// Stand-in for PolyScope's Disjunction (the host, not part of this project): true when any of its predicates is.
package com.ur.util;

import java.util.ArrayList;
import java.util.List;

public class Disjunction<T> implements Predicate<T> {
  private final List<Predicate<? super T>> predicates = new ArrayList<Predicate<? super T>>();

  public void addFilter(Predicate<? super T> predicate) {
    predicates.add(predicate);
  }

  @Override
  public boolean test(T object) {
    for (Predicate<? super T> predicate : predicates) {
      if (predicate.test(object)) {
        return true;
      }
    }
    return false;
  }
}
