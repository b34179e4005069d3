// Stand-in for PolyScope's NamedEntityCollection (the host, not part of this project): a list of named entities that can be filtered by type.
package com.ur.polyscope.viewfacade.naming;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class NamedEntityCollection implements Iterable<NamedEntity> {
  private final List<NamedEntity> entities;

  public NamedEntityCollection(Collection<? extends NamedEntity> entities) {
    this.entities = new ArrayList<NamedEntity>(entities);
  }

  public NamedEntityCollection filterByType(Class<?> type) {
    List<NamedEntity> result = new ArrayList<NamedEntity>();
    for (NamedEntity each : entities) {
      if (type.isInstance(each)) {
        result.add(each);
      }
    }
    return new NamedEntityCollection(result);
  }

  public <T> List<T> sortAndSelectDistinctByNameAndType(Class<T> type) {
    TreeMap<String, T> byName = new TreeMap<String, T>();
    for (NamedEntity each : entities) {
      if (type.isInstance(each) && !byName.containsKey(each.getName())) {
        byName.put(each.getName(), type.cast(each));
      }
    }
    return new ArrayList<T>(byName.values());
  }

  @Override
  public Iterator<NamedEntity> iterator() {
    return entities.iterator();
  }
}
