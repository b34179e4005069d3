// Stand-in for PolyScope's react Consumer (the host, not part of this project): takes each value a Recipe hands on.
package com.ur.lang.react;

public interface Consumer<T> {
  void accept(T value);
}
