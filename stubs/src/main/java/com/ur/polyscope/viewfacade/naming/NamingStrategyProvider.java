// Stand-in for PolyScope's NamingStrategyProvider (the host, not part of this project): keeps the naming strategies and finds the one for a type.
package com.ur.polyscope.viewfacade.naming;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

@Singleton
public class NamingStrategyProvider {
  private final List<NamingStrategy> strategies = new CopyOnWriteArrayList<NamingStrategy>();

  public void add(NamingStrategy strategy) {
    strategies.add(strategy);
  }

  public NamingStrategy getStrategy(Class<?> type) {
    for (NamingStrategy each : strategies) {
      if (each.getType().isAssignableFrom(type)) {
        return each;
      }
    }
    return null;
  }
}
