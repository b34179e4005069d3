// Stand-in for PolyScope's react Function (the host, not part of this project): turns a Recipe's value into another value.
package com.ur.lang.react;

public interface Function<T, R> {
  R call(T value);
}
