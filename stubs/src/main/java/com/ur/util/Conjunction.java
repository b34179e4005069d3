// Stand-in for PolyScope's Conjunction (the host, not part of this project): true when all its predicates are.
package com.ur.util;

import java.util.Arrays;
import java.util.List;

public class Conjunction<T> implements Predicate<T> {
  private final List<Predicate<? super T>> predicates;

  @SafeVarargs
  public Conjunction(Predicate<? super T>... predicates) {
    this.predicates = Arrays.asList(predicates);
  }

  @Override
  public boolean test(T object) {
    for (Predicate<? super T> predicate : predicates) {
      if (!predicate.test(object)) {
        return false;
      }
    }
    return true;
  }
}
